/*
 * Chooses how a title opens (a local download, an online stream, a subscribe prompt or a live
 * channel), then builds and starts the matching Intent. Movies enter through goToPlayer, which
 * runs checkSubscription. That calls isDownload, which stores the user's download folder and the
 * title's folder in the singleton's fields, and setUpPlayer, downloadOrStream and gotoPlayerPage
 * then read those fields. Because of this shared state, isDownload has to run before any player
 * path that builds a local manifest path. Live channels go straight to openLiveChannel, and
 * goToDetailPage only opens the detail screen.
 */
package com.briroren.PERSEUS.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.activities.MovieDetailPage;
import com.briroren.PERSEUS.activities.SubscriptionActivity;
import com.briroren.PERSEUS.models.MovieLanguages;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.player.PlayerActivity;

import java.io.File;

public class OpenPlayer {
    private static final String TAG = "OpenPlayer";
    /**
     * Created eagerly when the class loads, so every caller shares one instance and the two fields
     * below.
     */
    private static final OpenPlayer ourInstance = new OpenPlayer();
    /**
     * Folder for the title most recently checked by isDownload, which setUpPlayer passes to
     * downloadOrStream.
     */
    private File dirFile;
    /**
     * Absolute path of the current user's download folder, as set by the last isDownload call.
     */
    private String dirPath;

    public static OpenPlayer getInstance() {
        return ourInstance;
    }

    private OpenPlayer() {
    }

    /**
     * Returns whether a folder named after the movie id exists under the user's folder, and stores
     * both paths in the fields as a side effect.
     */
    private boolean isDownload(Context context, AppPreference appPreference, Movies object) {
        CommonUtils.showLogs(TAG, "calling directory");
        String rootDir = BaseActivity.getRootDirPath(context);
        // Each user name has its own subfolder of the app root, so one user's downloads are not
        // matched for another.
        File dir = new File(rootDir, appPreference.getUserName());
        if (!dir.exists()) {
            // mkdir creates only this last level, so it relies on the root folder already
            // existing, and its result is not checked.
            dir.mkdir();
            dirPath = dir.getAbsolutePath();

            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
        } else {
            dirPath = dir.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
        }
        // For a movie id of "42", this is <root>/<user>/42, and only whether that folder exists
        // decides "downloaded".
        dirFile = new File(dirPath, object.getMovieId());
        return dirFile.exists();
    }


    /**
     * Entry for movies: isDownload is called first, and that call is what fills dirPath and
     * dirFile before setUpPlayer uses them.
     */
    public void checkSubscription(Movies object, String qualities, Context context, AppPreference appPreference, NetworkUtils networkUtils) {
        if (isDownload(context, appPreference, object)) {
            // A downloaded title plays only while the account state reads "active", ignoring case;
            // otherwise the subscribe dialog opens.
            if (appPreference.getActive().equalsIgnoreCase("active")) {
                setUpPlayer(object, qualities, appPreference, context, networkUtils);
            } else {
                goToSubscribePage("download", context, object, appPreference);
            }
        } else {
            // Premium titles that are not downloaded need a connection before the player is set
            // up, while free ones skip this check here.
            if (object.getIsPremium().equalsIgnoreCase("1")) {
                Log.d(TAG, "open player 2");
                if (networkUtils.isNetworkConnected())
                    setUpPlayer(object, qualities, appPreference, context, networkUtils);
                else
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                Log.d(TAG, "open player 1");
                setUpPlayer(object, qualities, appPreference, context, networkUtils);
            }
        }
    }

    /**
     * Shows a two-button dialog: Subscribe opens SubscriptionActivity with PARENT set to "DETAIL",
     * and Cancel only dismisses.
     */
    private void goToSubscribePage(String errorType, Context context, Movies object, AppPreference appPreference) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle("SUBSCRIBE");
        // For the "download" type, isDownload runs again, which also resets dirPath and dirFile,
        // and the message depends on whether the folder exists.
        if (errorType.equalsIgnoreCase("download")) {
            if (isDownload(context, appPreference, object)) {
                alertDialog.setMessage(context.getResources().getString(R.string.download_watch_message));
            } else {
                alertDialog.setMessage(context.getResources().getString(R.string.download_message));
            }
        } else {
            alertDialog.setMessage(context.getResources().getString(R.string.subscribe_message));
        }
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Subscribe", (dialog12, which) -> {
            context.startActivity(new Intent(context, SubscriptionActivity.class).putExtra("PARENT", "DETAIL"));
            dialog12.dismiss();
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (dialog12, which) -> dialog12.dismiss());

        alertDialog.show();
    }

    /**
     * Picks local or online playback, and reads the dirPath and dirFile left by the preceding
     * isDownload call.
     */
    private void setUpPlayer(Movies object, String videoQualities, AppPreference appPreference, Context context, NetworkUtils networkUtils) {
        // An empty or null bitrate becomes "0", so the later Integer.parseInt gets 0; a value that
        // is not a number would throw there.
        String bitrate = TextUtils.isEmpty(object.getBitrate()) ? "0" : object.getBitrate();
        CommonUtils.showLogs(TAG, "contentId :" + object.getMovieId());
        // With dirPath <root>/<user> and movie id "42", this gives
        // <root>/<user>/42/perseus_42.m3u8.
        String manifestUrl = dirPath + "/" + object.getMovieId() + "/perseus_" + object.getMovieId() + ".m3u8";
        if (!TextUtils.isEmpty(appPreference.getDownloadContentId())) {
            // Only when the stored download content id matches this movie, ignoring case, does
            // playback go online even if a folder exists; any other id, or none, goes through
            // downloadOrStream.
            if (!appPreference.getDownloadContentId().equalsIgnoreCase(object.getMovieId())) {
                downloadOrStream(dirFile, bitrate, manifestUrl, videoQualities, object, context, networkUtils, appPreference);
            } else {
                CommonUtils.showLogs(TAG, "here 1");
                if (networkUtils.isNetworkConnected()) {
                    Log.d(TAG, "open player 3");
                    // Streams with the movie id as content id and an empty file name, so
                    // gotoPlayerPage builds the URL from the CDN.
                    gotoPlayerPage(false, bitrate, object.getMovieId(), "", videoQualities, "NEW", object, appPreference, context, networkUtils);
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            downloadOrStream(dirFile, bitrate, manifestUrl, videoQualities, object, context, networkUtils, appPreference);
        }
    }

    /**
     * An existing folder plays the local manifest with no network check; otherwise a connection is
     * needed before streaming.
     */
    private void downloadOrStream(File dirFile, String bitrate, String manifestUrl, String qualities, Movies object, Context context, NetworkUtils networkUtils, AppPreference appPreference) {
        if (dirFile.exists()) {
            CommonUtils.showLogs(TAG, "here 4");
            // The content id is empty for local playback, and the manifest path is passed as the
            // file name.
            gotoPlayerPage(true, bitrate, "", manifestUrl, qualities, "NEW", object, appPreference, context, networkUtils);
        } else {
            if (networkUtils.isNetworkConnected()) {
                CommonUtils.showLogs(TAG, "here 5");
                gotoPlayerPage(false, bitrate, object.getMovieId(), "", qualities, "NEW", object, appPreference, context, networkUtils);
            } else {
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the PlayerActivity Intent and starts it, after adding one to the stream counter on
     * every call, even when playback is local.
     */
    private void gotoPlayerPage(boolean isDownload, String bitrate, String contentId, String fileName, String videoQualities, String comingFrom, Movies object, AppPreference appPreference, Context context, NetworkUtils networkUtils) {
        // One-element array: the player gets the URI list as the "uri" extra, and its single entry
        // is also the Intent's data.
        String[] listUri = new String[1];
        getNumberOfStreamPlayed(appPreference);
        Intent videoIntent = new Intent(context.getApplicationContext(), PlayerActivity.class);
        if (isDownload) {
            // Local playback uses the file path as it is, while online playback joins the CDN base
            // and the manifest URL with no separator added.
            listUri[0] = fileName;
        } else {
            listUri[0] = appPreference.getVideoCdn() + object.getManifesrUrl();
            CommonUtils.showLogs(TAG, "url+list :" + listUri[0]);
        }
        videoIntent.putExtra("contentID", contentId);
        videoIntent.putExtra("url", object.getManifesrUrl());
        // The language list is indexed by the stored position with no null or size check, so it
        // must hold that position or get throws.
        if (!TextUtils.isEmpty(object.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle())) {
            videoIntent.putExtra("title", object.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle());
        }
        videoIntent.putExtra("name", "Fluid");
        videoIntent.putExtra("tab", "Movies");
        if (!TextUtils.isEmpty(object.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getDescription())) {
            videoIntent.putExtra("SYNOPSIS", object.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getDescription());
        }
        videoIntent.putExtra("poster", object.getThumbnailImage());
        if (!TextUtils.isEmpty(object.getRating())) {
            videoIntent.putExtra("rating", object.getRating());
        }
        if (!TextUtils.isEmpty(object.getDuration())) {
            videoIntent.putExtra("duration", object.getDuration());
        }
        if (!TextUtils.isEmpty(object.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getCast())) {
            videoIntent.putExtra("cast", object.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getCast());
        }
        if (!TextUtils.isEmpty(object.getChunkSize())) {
            videoIntent.putExtra("chunk", object.getChunkSize());
        }
        if (!TextUtils.isEmpty(object.getPackaging())) {
            videoIntent.putExtra("packaging", object.getPackaging());
        }
        if (!TextUtils.isEmpty(object.getThumbnailImagePpro())) {

            videoIntent.putExtra("p2", object.getThumbnailImagePpro());
        }
        if (!TextUtils.isEmpty(object.getAdURL())) {

            videoIntent.putExtra("adURL", object.getAdURL());
        }
        if (!TextUtils.isEmpty(object.getIsP3())) {
            videoIntent.putExtra("isP3", object.getIsP3());
        }
        // Premium and download flags are always sent, while most descriptive extras are added only
        // when not empty.
        videoIntent.putExtra("premium", object.getIsPremium());
        videoIntent.putExtra("download", isDownload);
        videoIntent.putExtra("uri", listUri);
        // Every branch of this switch, and the else, put true, so the extra does not depend on
        // isP3.
        if (!TextUtils.isEmpty(object.getIsP3())) {
            switch (object.getIsP3()) {
                case "1":
                    videoIntent.putExtra("prefer_extension_decoders", true);
                    break;

                default:
                    videoIntent.putExtra("prefer_extension_decoders", true);
                    break;
            }
        } else {
            videoIntent.putExtra("prefer_extension_decoders", true);
        }
        videoIntent.putExtra("parent", "VOD");

        // For a free title being streamed, a missing connection only shows a toast here, and the
        // Intent is still started below.
        if (!isDownload) {
            if (object.getIsPremium().equalsIgnoreCase("0")) {
                CommonUtils.showLogs(TAG, "check ad 1");
                if (!TextUtils.isEmpty(object.getAdURL())) {
                    CommonUtils.showLogs(TAG, "check ad :" + appPreference.getVideoCdn() + object.getAdURL());
                }
                if (networkUtils.isNetworkConnected()) {
                    CommonUtils.showLogs(TAG, "check ad 2");

                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // bitrate is never empty at this point, because setUpPlayer turned empty into "0".
        videoIntent.putExtra("bitrate", Integer.parseInt(bitrate));
        videoIntent.putExtra("videoQualites", videoQualities);
        videoIntent.putExtra("from", comingFrom);
        videoIntent.putExtra("codec", object.getCodec());
        // The action string and the data URI go along with the extras, so the player gets the
        // chosen address in both the Intent data and the uri array.
        videoIntent.setAction("com.google.android.exoplayer.demo.action.VIEW").setData(Uri.parse(listUri[0]));
        CommonUtils.showLogs(TAG, "Open Player Movie Codec:" + object.getCodec());
        context.startActivity(videoIntent);


    }

    /**
     * Packs the movie and its display fields into an Intent for MovieDetailPage; packaging
     * qualities are sent as JSON.
     */
    public void goToDetailPage(Movies movieObject, String parent, String tab, Context context, AppPreference appPreference) {
        // Gson serializes the packaging list, and a null list gives the text "null", which is not
        // empty and so is still sent.
        String qualities = new Gson().toJson(movieObject.getPackagingArrayList());
        Intent intent = new Intent(context, MovieDetailPage.class);
        intent.putExtra("Movies", movieObject);
        if (!TextUtils.isEmpty(movieObject.getMovieId())) {
            intent.putExtra("contentID", movieObject.getMovieId());
        }
        if (movieObject.getMovieLanguages() != null) {
            // Unlike gotoPlayerPage, the language list is checked for null and emptiness here,
            // though the stored position itself is not bounds-checked.
            if (movieObject.getMovieLanguages().size() > 0) {
                intent.putExtra("title", movieObject.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle());
            }
        }

        if (!TextUtils.isEmpty(qualities)) {
            intent.putExtra("videoQualites", qualities);
        }
        if (!TextUtils.isEmpty(movieObject.getBitrate())) {
            intent.putExtra("bitrate", movieObject.getBitrate());
        }
        if (!TextUtils.isEmpty(movieObject.getManifesrUrl())) {
            intent.putExtra("url", movieObject.getManifesrUrl());
        }
        if (!TextUtils.isEmpty(movieObject.getThumbnailImage())) {
            intent.putExtra("poster", movieObject.getThumbnailImage());
        }
        // The same thumbnail is sent under both "ppro" and "p2".
        if (!TextUtils.isEmpty(movieObject.getThumbnailImagePpro())) {
            intent.putExtra("ppro", movieObject.getThumbnailImagePpro());
        }
        if (!TextUtils.isEmpty(movieObject.getRating())) {
            intent.putExtra("rating", movieObject.getRating());
        }
        if (!TextUtils.isEmpty(movieObject.getDuration())) {
            intent.putExtra("duration", movieObject.getDuration());
        }
        if (movieObject.getMovieLanguages() != null && movieObject.getMovieLanguages().size() > 0) {
            intent.putExtra("cast", movieObject.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getCast());
        }
        if (!TextUtils.isEmpty(movieObject.getChunkSize())) {
            intent.putExtra("chunk", movieObject.getChunkSize());
        }
        if (!TextUtils.isEmpty(movieObject.getPackaging())) {
            intent.putExtra("packaging", movieObject.getPackaging());
        }
        if (!TextUtils.isEmpty(movieObject.getThumbnailImagePpro())) {
            intent.putExtra("p2", movieObject.getThumbnailImagePpro());
        }
        // A value of "0" means a movie, whose synopsis comes from the current language; other
        // values take the description from AppStaticText.
        if (movieObject.getIsLive().equalsIgnoreCase("0")) {
            if (movieObject.getMovieLanguages() != null && movieObject.getMovieLanguages().size() > 0) {
                intent.putExtra("SYNOPSIS", movieObject.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getDescription());
            }
        } else {
            String desc = AppStaticText.getInstance(appPreference).getMovieDescription(movieObject.getSynopsis());
            Log.e(TAG,"live channel description "+desc);
            intent.putExtra("SYNOPSIS", desc);
        }
        CommonUtils.showLogs(TAG, "adURL main :" + movieObject.getAdURL());
        if (!TextUtils.isEmpty(movieObject.getAdURL())) {
            intent.putExtra("adURL", movieObject.getAdURL());
        }
        intent.putExtra("premium", movieObject.getIsPremium());
        intent.putExtra("parent", parent);
        // subscribe is fixed to "nothing", and parent and tab come from the caller.
        intent.putExtra("subscribe", "nothing");
        intent.putExtra("tab", tab);

        context.startActivity(intent);


    }

    /**
     * Live channels need a connection: when offline only a toast is shown and the counter is not
     * increased.
     */
    public void openLiveChannel(NetworkUtils networkUtils, Movies object, AppPreference appPreference, String tab, Context context) {
        if (networkUtils.isNetworkConnected()) {

            Intent intent = new Intent(context, PlayerActivity.class);
            getNumberOfStreamPlayed(appPreference);
            // Live playback also passes a one-element URI array, but uses the VIEW_LIST action and
            // sets no Intent data.
            String [] uris = new String[1];
            // External channels carry a full URL; others are relative to the video CDN
            if (object.getIsExternal().equalsIgnoreCase("1")) {
                uris[0] = object.getManifesrUrl();
            } else {
                uris[0] = appPreference.getVideoCdn() + object.getManifesrUrl();
            }
            if (!TextUtils.isEmpty(object.getIsP3())) {
                intent.putExtra("isP3", object.getIsP3());
            }
            CommonUtils.showLogs(TAG, "contentID :" + uris[0]);
            intent.putExtra("prefer_extension_decoders", true);
            intent.putExtra("uri", uris);
            intent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
            intent.putExtra("parent", "LIVE");
            intent.putExtra("download", false);
            // Bitrate 0, parent "LIVE" and download false are fixed, because a live channel is
            // never played from a local folder.
            intent.putExtra("bitrate", 0);
            intent.putExtra("from", "NEW");

            context.startActivity(intent);
        } else {
            Toast.makeText(context, "No Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Despite the name, this changes the stored stream count by adding one and returns nothing.
     */
    private void getNumberOfStreamPlayed(AppPreference appPreference) {
        appPreference.setNumberOfStreamPlayed(appPreference.getNumberOfStreamPlayed() + 1);
    }

    /**
     * Routes by the live flag: "0", ignoring case, goes to the movie path, and any other value is
     * treated as a live channel.
     */
    public void goToPlayer(Movies object, String videoQualities, AppPreference appPreference, NetworkUtils networkUtils, Context context) {

        if (object.getIsLive().equalsIgnoreCase("0")) {

            // movie
            openPlayer(object, videoQualities, appPreference, networkUtils, context);
        } else {
            //live channel

            OpenPlayer.getInstance().openLiveChannel(networkUtils, object, appPreference, videoQualities, context);


        }
    }


    /**
     * Passes the call on to checkSubscription through the shared instance, which is this same
     * object.
     */
    private void openPlayer(Movies object, String videoQualities, AppPreference appPreference, NetworkUtils networkUtils, Context context) {

        OpenPlayer.getInstance().checkSubscription(object, videoQualities, context, appPreference, networkUtils);

    }

}

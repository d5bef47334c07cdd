/*
 * Singleton that decides how a movie or channel opens in the TV app and launches the matching
 * activity with the item's details as intent extras. checkSubscription first calls isDownload,
 * which checks for a folder named after the movie id under a per-user directory. That call also
 * sets the dirPath and dirFile fields that setUpPlayer and downloadOrStream read later, so it must
 * run first. From there control ends in a subscribe dialog, a no-connection toast, or
 * gotoPlayerPage, which plays either a CDN-prefixed manifest URL or a local playlist path.
 * goToDetailPage and openLiveChannel build their own intents, while goToPlayer hands off to
 * OpenPlayer instead.
 */
package com.briroren.PERSEUS.tvUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.activities.SubscriptionActivity;
import com.briroren.PERSEUS.androidTV.TVMovieDetailPage;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.player.PlayerActivity;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.NetworkUtils;
import com.briroren.PERSEUS.utils.OpenPlayer;

import java.io.File;

public class OpenTVPlayer {


    private static final String TAG = "OpenPlayer";
    /**
     * One instance is created eagerly at class load. dirPath and dirFile are therefore shared by
     * every caller and hold whatever the latest isDownload call set.
     */
    private static final OpenTVPlayer ourInstance = new OpenTVPlayer();
    private String dirPath;
    private File dirFile;

    private OpenTVPlayer() {
    }

    public static OpenTVPlayer getInstance() {
        return ourInstance;
    }

    private boolean isDownload(Context context , AppPreference appPreference, Movies movies) {
        CommonUtils.showLogs(TAG, "calling directory");
        // The user folder sits under the app root directory and is named by the stored user name.
        // dirPath becomes its absolute path in both branches, whether or not the folder already
        // existed.
        File file = new File(BaseActivity.getRootDirPath(context), appPreference.getUserName());
        if (!file.exists()) {
            file.mkdir();
            dirPath = file.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
        } else {
            dirPath = file.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
        }
        // True only when a folder named by the movie id exists. Its contents are not checked.
        dirFile = new File(dirPath, movies.getMovieId());

        return dirFile.exists();
    }


    public void checkSubscription(Movies routeList, String videoQuality, Context context , AppPreference appPreference, NetworkUtils networkUtils) {

        // Downloaded content plays only when the stored status equals "active", ignoring case. Any
        // other status opens the subscribe dialog with "download" as its source.
        if (isDownload(context , appPreference, routeList)) {
            if (appPreference.getActive().equalsIgnoreCase("active")){
                setUpPlayer(routeList, videoQuality, appPreference, context , networkUtils);
            }else{
                goToSubscribePage("download",context , routeList, appPreference);
            }
        } else {
            // An isPremium of "1" needs a network connection before setUpPlayer runs. Any other
            // value goes straight to setUpPlayer, which does its own network checks where it
            // streams.
            if (routeList.getIsPremium().equalsIgnoreCase("1")) {
                Log.d(TAG, "open player 2");
                if (networkUtils.isNetworkConnected()) {
                    setUpPlayer(routeList, videoQuality, appPreference, context , networkUtils);
                }else{
                    Toast.makeText(context,"No Internet Connection",Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.d(TAG, "open player 1");
                setUpPlayer(routeList, videoQuality , appPreference, context , networkUtils);
            }
        }
    }


    /**
     * Chooses the message by source and download state: "download" with the movie folder present
     * gives download_watch_message, "download" without it gives download_message, and any other
     * source gives subscribe_message. Calling isDownload again also resets dirPath and dirFile.
     * The only caller here passes "download" right after isDownload returned true.
     */
    private void goToSubscribePage(String from, Context context , Movies routeList , AppPreference appPreference) {


        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.MyDialogTheme).create();
        alertDialog.setTitle("SUBSCRIBE");
        if (from.equalsIgnoreCase("download")) {
            if (isDownload(context , appPreference, routeList)) {
                alertDialog.setMessage(context.getResources().getString(R.string.download_watch_message));
            } else {
                alertDialog.setMessage(context.getResources().getString(R.string.download_message));
            }
        } else {
            alertDialog.setMessage(context.getResources().getString(R.string.subscribe_message));
        }

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Subscribe", (dialog, which) -> {

            // The subscription screen receives PARENT=DETAIL. The dialog is dismissed after the
            // activity is started.
            context.startActivity(new Intent(context, SubscriptionActivity.class).putExtra("PARENT", "DETAIL"));

            dialog.dismiss();
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.show();
    }


    private void setUpPlayer(Movies contentList, String videoQuality, AppPreference appPreference, Context context , NetworkUtils networkUtils) {
        // An empty or null bitrate falls back to "0", because gotoPlayerPage parses it with
        // Integer.parseInt.
        String bitrate = "0";
        String url = "";
        if (!TextUtils.isEmpty(contentList.getBitrate())) {
            bitrate = contentList.getBitrate();
        }

        CommonUtils.showLogs(TAG, "contentId :" + contentList.getMovieId());

        // Local playlist path built from the dirPath set by isDownload. For example, dirPath
        // "/root/user1" and id "42" give "/root/user1/42/perseus_42.m3u8".
        url = dirPath + "/" + contentList.getMovieId() + "/perseus_" + contentList.getMovieId() + ".m3u8";

        if (!TextUtils.isEmpty(appPreference.getDownloadContentId() )) {
            // When the stored download content id matches this movie, ignoring case, the movie is
            // streamed online rather than read from the local folder, so a connection is required.
            if (appPreference.getDownloadContentId().equalsIgnoreCase(contentList.getMovieId())) {
                CommonUtils.showLogs(TAG, "here 1");
                if (networkUtils.isNetworkConnected()) {
                    Log.d(TAG, "open player 3");
                    gotoPlayerPage(false, bitrate, contentList.getMovieId(), "", videoQuality, "NEW", contentList , appPreference, context , networkUtils);
                }else{
                    Toast.makeText(context,"No Internet Connection",Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any other stored id, or none at all, leaves the choice to downloadOrStream.
                downloadOrStream(dirFile, bitrate, url, videoQuality, contentList, context , networkUtils , appPreference);
            }
        } else {
            downloadOrStream(dirFile, bitrate, url, videoQuality, contentList, context , networkUtils , appPreference);
        }
    }

    private void downloadOrStream(File checkExists, String bitrate, String url, String videoQuality, Movies contentList, Context context , NetworkUtils networkUtils , AppPreference appPreference) {
        // An existing movie folder plays offline with the playlist path and an empty movie id, and
        // needs no connection. Otherwise it streams with the movie id, which needs network.
        if (checkExists.exists()) {
            CommonUtils.showLogs(TAG, "here 4");
            gotoPlayerPage(true, bitrate, "", url, videoQuality, "NEW", contentList, appPreference , context , networkUtils);
        } else {
            if (networkUtils.isNetworkConnected()) {
                CommonUtils.showLogs(TAG, "here 5");
                gotoPlayerPage(false, bitrate, contentList.getMovieId(), "", videoQuality, "NEW",  contentList , appPreference, context , networkUtils);
            }else{
                Toast.makeText(context,"No Internet Connection",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void gotoPlayerPage(boolean download, String bitrate, String movieID, String offlineVideoPath, String videoQuality, String name, Movies contentList , AppPreference appPreference, Context context , NetworkUtils networkUtils) {

        String url;
        url = "";
        Intent intent = new Intent(context, PlayerActivity.class);
        // Online play uses the video CDN prefix joined directly to the manifest path. Offline play
        // uses the local playlist path instead.
        if (!download) {
            url = appPreference.getVideoCdn() + contentList.getManifesrUrl();

            CommonUtils.showLogs(TAG, "url+list :" + url);
        } else {
            url = offlineVideoPath;
        }
        intent.putExtra("contentID", movieID);
        // The "url" extra always carries the raw manifest path, while "uri" further down carries
        // the resolved address as a one-element array.
        intent.putExtra("url", contentList.getManifesrUrl());
        // The language list must be non-null and hold the current language position, because
        // title, synopsis and cast are read from it without a size check.
        if (!TextUtils.isEmpty(contentList.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle())) {
            intent.putExtra("title", contentList.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle());
        }
        intent.putExtra("name", "Fluid");
        intent.putExtra("tab", "Movies");
        if (!TextUtils.isEmpty(contentList.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getDescription())) {
            intent.putExtra("SYNOPSIS", contentList.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getDescription());
        }
        intent.putExtra("poster", contentList.getThumbnailImage());
        if (!TextUtils.isEmpty(contentList.getRating())) {
            intent.putExtra("rating", contentList.getRating());
        }
        if (!TextUtils.isEmpty(contentList.getDuration())) {
            intent.putExtra("duration", contentList.getDuration());
        }
        if (!TextUtils.isEmpty(contentList.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getCast())) {
            intent.putExtra("cast", contentList.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getCast());
        }
        if (!TextUtils.isEmpty(contentList.getChunkSize())) {
            intent.putExtra("chunk", contentList.getChunkSize());
        }
        if (!TextUtils.isEmpty(contentList.getPackaging())) {
            intent.putExtra("packaging", contentList.getPackaging());
        }
        if (!TextUtils.isEmpty(contentList.getThumbnailImagePpro())) {
            intent.putExtra("p2", contentList.getThumbnailImagePpro());
        }
        if (!TextUtils.isEmpty(contentList.getAdURL())) {
            intent.putExtra("adURL", contentList.getAdURL());
        }
        if (!TextUtils.isEmpty(contentList.getIsP3())) {
            intent.putExtra("isP3", contentList.getIsP3());
        }
        intent.putExtra("premium", contentList.getIsPremium());
        intent.putExtra("download", download);
        intent.putExtra("uri", new String[]{url});
        // prefer_extension_decoders ends up true in every branch, whatever isP3 holds.
        if (!TextUtils.isEmpty(contentList.getIsP3())) {
            if (contentList.getIsP3().equalsIgnoreCase("1")) {
                intent.putExtra("prefer_extension_decoders", true);
            } else {
                intent.putExtra("prefer_extension_decoders", true);
            }
        } else {
            intent.putExtra("prefer_extension_decoders", true);
        }
        intent.putExtra("parent", "VOD");
        // For free content played online, this block only logs and may show a toast. The activity
        // below is started either way.
        if (!download) {
            if (contentList.getIsPremium().equalsIgnoreCase("0")) {
                CommonUtils.showLogs(TAG, "check ad 1");
                if (!TextUtils.isEmpty(contentList.getAdURL())) {
                    CommonUtils.showLogs(TAG, "check ad :" + appPreference.getVideoCdn() + contentList.getAdURL());
                }

                if (networkUtils.isNetworkConnected()) {
                    CommonUtils.showLogs(TAG, "check ad 2");
                }else{
                    Toast.makeText(context,"No Internet Connection",Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Integer.parseInt throws NumberFormatException for anything but a whole number; the "0"
        // default only covers an empty bitrate.
        intent.putExtra("bitrate", Integer.parseInt(bitrate));
        intent.putExtra("videoQualites", videoQuality);
        intent.putExtra("from", name);
        // The intent already names PlayerActivity explicitly, so this action travels with it but
        // does not pick the target.
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
        context.startActivity(intent);

    }

    public void goToDetailPage(Movies contentList, String parent, String tab, Context context , AppPreference appPreference) {

        Gson gson = new Gson();
        // Gson turns a null list into the text "null", which is not empty. The videoQualites extra
        // is therefore added even then.
        String json = gson.toJson(contentList.getPackagingArrayList());
        Intent intent = new Intent(context, TVMovieDetailPage.class);
        intent.putExtra("Movies", contentList);
        // The whole Movies object is sent as well as the separate fields below, which are each
        // added only when non-empty.
        if (!TextUtils.isEmpty(contentList.getMovieId())) {
            intent.putExtra("contentID", contentList.getMovieId());
        }
        // Title, cast and SYNOPSIS are sent only when the language list is non-empty, and it must
        // then hold the current position.
        if (contentList.getMovieLanguages() != null && contentList.getMovieLanguages().size() > 0) {
            intent.putExtra("title", contentList.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle());
        }
        if (!TextUtils.isEmpty(json)) {
            intent.putExtra("videoQualites", json);
        }
        if (!TextUtils.isEmpty(contentList.getBitrate())) {
            intent.putExtra("bitrate", contentList.getBitrate());
        }
        if (!TextUtils.isEmpty(contentList.getManifesrUrl())) {
            intent.putExtra("url", contentList.getManifesrUrl());
        }
        if (!TextUtils.isEmpty(contentList.getThumbnailImage())) {
            // This extra is added when the thumbnail is non-empty, but it carries the poster image
            // value.
            intent.putExtra("poster", contentList.getPosterImage());
        }
        if (!TextUtils.isEmpty(contentList.getThumbnailImagePpro())) {
            // The ppro thumbnail is sent under two keys, "ppro" and "p2".
            intent.putExtra("ppro", contentList.getThumbnailImagePpro());
        }
        if (!TextUtils.isEmpty(contentList.getRating())) {
            intent.putExtra("rating", contentList.getRating());
        }
        if (!TextUtils.isEmpty(contentList.getDuration())) {
            intent.putExtra("duration", contentList.getDuration());
        }
        if (contentList.getMovieLanguages() != null && contentList.getMovieLanguages().size() > 0) {
            intent.putExtra("cast", contentList.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getCast());
        }
        if (!TextUtils.isEmpty(contentList.getChunkSize())) {
            intent.putExtra("chunk", contentList.getChunkSize());
        }
        if (!TextUtils.isEmpty(contentList.getPackaging())) {
            intent.putExtra("packaging", contentList.getPackaging());
        }
        if (!TextUtils.isEmpty(contentList.getThumbnailImagePpro())) {
            intent.putExtra("p2", contentList.getThumbnailImagePpro());
        }
        if (contentList.getMovieLanguages() != null && contentList.getMovieLanguages().size() > 0) {
            intent.putExtra("SYNOPSIS", contentList.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getDescription());
        }
        CommonUtils.showLogs(TAG, "adURL main :" + contentList.getAdURL());
        if (!TextUtils.isEmpty(contentList.getAdURL())) {
            intent.putExtra("adURL", contentList.getAdURL());
        }
        // premium, parent and tab are always sent, and subscribe is fixed to "nothing", even if
        // they are empty.
        intent.putExtra("premium", contentList.getIsPremium());
        intent.putExtra("parent", parent);
        intent.putExtra("subscribe", "nothing");
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }


    public void openLiveChannel(NetworkUtils networkUtils, Movies channel, AppPreference appPreference , Context context) {

        // Without a connection only a toast is shown and nothing is launched.
        if (networkUtils.isNetworkConnected()) {
            String url = "";
            // An isExternal of "1" uses the manifest URL as given. Any other value prefixes it
            // with the video CDN.
            if (channel.getIsExternal().equalsIgnoreCase("1")) {
                url = channel.getManifesrUrl();
            } else {
                url = appPreference.getVideoCdn() + channel.getManifesrUrl();
            }
            CommonUtils.showLogs(TAG, "contentID :" + url);
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.putExtra("prefer_extension_decoders", true);
            intent.putExtra("uri", new String[]{url});
            intent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
            intent.putExtra("parent", "LIVE");
            intent.putExtra("download", false);
            // Live playback is always marked as not downloaded, with bitrate 0 and from "NEW".
            intent.putExtra("bitrate", 0);
            intent.putExtra("from", "NEW");
            context.startActivity(intent);
        }else{
            Toast.makeText(context,"No Internet Connection.",Toast.LENGTH_SHORT).show();
        }
    }

    public void goToPlayer(Movies routeModal, String videoQuality, AppPreference appPreference, NetworkUtils networkUtils, Context context) {
        // An isLive of "0" goes through openPlayer and any other value goes to OpenPlayer's
        // live-channel method with the video quality. Neither path uses this class's own
        // checkSubscription or openLiveChannel.
        if (routeModal.getIsLive().equalsIgnoreCase("0")) {
            openPlayer(routeModal, videoQuality, appPreference, networkUtils, context);
        } else {
            OpenPlayer.getInstance().openLiveChannel(networkUtils, routeModal, appPreference, videoQuality, context);
        }
    }

    private void openPlayer(Movies routeModal, String videoQuality, AppPreference appPreference, NetworkUtils networkUtils, Context context) {
        // This delegates to OpenPlayer's checkSubscription, so the download and subscription
        // checks above do not run here.
        OpenPlayer.getInstance().checkSubscription(routeModal, videoQuality, context, appPreference, networkUtils);
    }
}

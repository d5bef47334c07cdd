/*
 * Shows a bottom-sheet menu for one movie and forwards taps on its rows to a listener, choosing
 * which rows appear from the movie's local download state. The caller must call setVideoSelection
 * before the view is built, because onCreateView reads the movie, content id, text helper and
 * preferences stored there. onCreateView resolves a per-user folder under app storage and checks
 * for a folder named after the content id. Its existence picks either a plain play row or the
 * play-download and delete rows. While a download is running, a remove-from-queue row is also
 * shown if the id is in the saved queue.
 */
package com.briroren.PERSEUS.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.interfaces.DownloadMovieClickListener;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.AppStaticText;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.NextMovieDownload;
import com.briroren.PERSEUS.utils.NextMovieDownloadPreference;

import java.io.File;
import java.util.List;

public class BottomFragmentForDownloadActivity extends BottomSheetDialogFragment {
    private static final String TAG = "BottomFragmentForDownlo";
    private DownloadMovieClickListener movieDownloadClickListener;
    private Movies movies;
    private String contentId;
    private ImageView download;
    private ImageView deleteButton;
    private ImageView downLoadIcon;
    private ImageView streamIcon;
    private int position;
    AppStaticText appStaticText;
    AppPreference appPreference;
    private TextView queue;
    private String dirPath;
    /**
     * Only ever set to true, on the first matching entry, and never reset for this fragment
     * instance.
     */
    private boolean pngFileExist;
    private boolean checkPngInQueue;
    private String usernamepath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_dialog, container, false);
        TextView play_bottom = (TextView) v.findViewById(R.id.play_bottom);
         // Storage root chosen by getRootDirPath; the user-name folder is appended to it below.
         usernamepath = getRootDirPath(getContext());
        TextView play_download_bottom = (TextView) v.findViewById(R.id.play_download_bottom);
        TextView delete_download = (TextView) v.findViewById(R.id.delete_Download);
        TextView text_bottom = (TextView) v.findViewById(R.id.text_bottom);
        TextView remove_download = (TextView) v.findViewById(R.id.remove_Download);
        AppPreference pref = new AppPreference(getActivity());

        RelativeLayout playContainer = (RelativeLayout) v.findViewById(R.id.play_container);
        RelativeLayout playDownloadContainer = (RelativeLayout) v.findViewById(R.id.play_download_container);
        RelativeLayout deleteDownloadContainer = (RelativeLayout) v.findViewById(R.id.delete_download_container);
        RelativeLayout removeQueuedContainer = (RelativeLayout) v.findViewById(R.id.remove_queued);
        RelativeLayout downloadContainer = (RelativeLayout) v.findViewById(R.id.delete_partially_downloaded);
        // Per-user download folder, laid out as <root>/<user name>.
        File rootDir = new File(usernamepath,pref.getUserName());

        CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
        // mkdir creates only this last level, so the root must already exist. Both branches leave
        // dirPath as the folder's absolute path.
        if (!rootDir.exists()) {
            rootDir.mkdir();
            dirPath = rootDir.getAbsolutePath();
        } else {
            dirPath = rootDir.getAbsolutePath();
        }

        // The movie's folder is <dirPath>/<contentId>; whether it exists alone decides which rows
        // are visible.
        File file = new File(dirPath, contentId);
        String filePath = dirPath + "/" + contentId + "/perseus_" + contentId + ".m3u8";
        if (file.exists()) {
            if (file.isDirectory()) {
                // Scans the folder's entries for any name containing ".png" and stops at the first
                // hit.
                File[] directory = file.listFiles();
                for (File f : directory) {
                    String fileName = new File(f.getName()).getName();
                    if (fileName.contains(".png")) {
                        pngFileExist = true;
                        break;
                    }
                }

                // Both branches set the same visibility: play row hidden, play-download and delete
                // rows shown.
                if (pngFileExist) {
                    playContainer.setVisibility(View.GONE);
                    playDownloadContainer.setVisibility(View.VISIBLE);
                    deleteDownloadContainer.setVisibility(View.VISIBLE);

                } else {
                    playContainer.setVisibility(View.GONE);
                    playDownloadContainer.setVisibility(View.VISIBLE);
                    deleteDownloadContainer.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // No folder for this id, so only the plain play row is offered.
            playContainer.setVisibility(View.VISIBLE);
            playDownloadContainer.setVisibility(View.GONE);
            deleteDownloadContainer.setVisibility(View.GONE);
        }

        // The queue is checked only while the saved preference reports an active download;
        // otherwise the remove row keeps its inflated visibility.
        if (pref.getDownloadingStatus()) {
            List<NextMovieDownload> nextMovieDownloadList = NextMovieDownloadPreference.getAllQueuedMovies();
            if (nextMovieDownloadList != null && nextMovieDownloadList.size() > 0) {
                boolean inQueue = false;
                // Ids match case-insensitively. Each non-matching entry seen before a match hides
                // the row, and a match then shows it. For example, with queue [B, A] and contentId
                // "a", B hides the row and A makes it visible again.
                for (NextMovieDownload nextMovieDownload : nextMovieDownloadList) {
                    CommonUtils.showLogs(TAG, "next downloadMovie ID :" + nextMovieDownload.getContentId() + " contentID :" + contentId);
                    if (nextMovieDownload.getContentId().equalsIgnoreCase(contentId)) {
                        inQueue = true;
                        break;
                    } else {
                        removeQueuedContainer.setVisibility(View.GONE);
                    }
                }
                if (inQueue) {
                    removeQueuedContainer.setVisibility(View.VISIBLE);
                }
            }
        }


        // The title comes from the language entry at the stored current-language position, read
        // through appPreference from setVideoSelection rather than the local pref.
        text_bottom.setText(setMovieNameNew(movies));
        play_download_bottom.setText(appStaticText.getPlayDownloadText());
        delete_download.setText(appStaticText.getDownloadDeleteDownload());
        play_bottom.setText(appStaticText.getPlayDownloadText());
        remove_download.setText(appStaticText.getDownloadDeleteDownload());

        // Every row passes an action word, the movie id, the movie and the caller's icons,
        // position and queue label to the listener. This partially-downloaded row sends "Delete",
        // the same word as the delete row.
        downloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                movieDownloadClickListener.onBottomFragmentClicked("Delete", movies.getMovieId(), movies, downLoadIcon, streamIcon, position, queue);
            }
        });
        playContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                movieDownloadClickListener.onBottomFragmentClicked("Play", movies.getMovieId(), movies, downLoadIcon, streamIcon, position, queue);
            }
        });
        playDownloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                movieDownloadClickListener.onBottomFragmentClicked("Download", movies.getMovieId(), movies, downLoadIcon, streamIcon, position, queue);
            }
        });
        deleteDownloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                movieDownloadClickListener.onBottomFragmentClicked("Delete", movies.getMovieId(), movies, downLoadIcon, streamIcon, position, queue);
            }
        });
        // Queue removal goes through its own callback, which takes no action word or movie id.
        removeQueuedContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                movieDownloadClickListener.onRemoveFromQueuedClicked(movies, downLoadIcon, streamIcon, position, queue);
            }
        });
        return v;
    }

    public DownloadMovieClickListener getVideoSelection() {
        return movieDownloadClickListener;
    }

    /**
     * Stores everything onCreateView needs, so it must run before the sheet is shown. contentId is
     * copied from movies.getMovieId(), so movies must be non-null here.
     */
    public void setVideoSelection(DownloadMovieClickListener movieDownloadClickListener, Movies movies, ImageView downLoadIcon, ImageView streamIcon, int position, TextView queue, AppStaticText appStaticText, AppPreference pref) {
        this.movieDownloadClickListener = movieDownloadClickListener;
        this.movies = movies;
        this.contentId = movies.getMovieId();
        this.downLoadIcon = downLoadIcon;
        this.streamIcon = streamIcon;
        this.position = position;
        this.queue = queue;
        this.appStaticText = appStaticText;
        this.appPreference = pref;
    }

    /**
     * Uses the first app-specific external files directory when external storage is mounted, and
     * the internal files directory otherwise.
     */
    private String getRootDirPath(Context context) {
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0];
            return file.getAbsolutePath();
        } else {
            return context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
    }

    /**
     * Indexes the movie's language list by the saved position, so that position must be within the
     * list's range.
     */
    private String setMovieNameNew(Movies movies) {
        return movies.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle();
    }
}

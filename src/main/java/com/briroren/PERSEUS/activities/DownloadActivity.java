package com.briroren.PERSEUS.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.adapters.DownloadAdapter;
import com.briroren.PERSEUS.fragments.BottomFragmentForDownloadActivity;
import com.briroren.PERSEUS.interfaces.DownloadMovieClickListener;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.services.DownloadService;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.DownloadStatus;
import com.briroren.PERSEUS.utils.NextMovieDownload;
import com.briroren.PERSEUS.utils.NextMovieDownloadPreference;
import com.briroren.PERSEUS.utils.OpenPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's downloads: the stored movies that have a folder under root/user name (downloaded,
 * downloading or failed at the source) and the movies waiting in the download queue. The running
 * download's progress comes from DownloadService's DownloadMovie events, received between onStart
 * and onStop.
 */
public class DownloadActivity extends BaseActivity implements DownloadMovieClickListener {
    private static final String TAG = "DownloadActivity";
    private final ArrayList<Movies> downloadList = new ArrayList<>();
    private List<Movies> storedMovies = new ArrayList<>();
    private DownloadAdapter downloadAdapter;
    private TextView noDownloads;
    private BottomFragmentForDownloadActivity bottomFragment;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_download);
        Toolbar toolbar = findViewById(R.id.toolbar_download);
        toolbar.setTitle("");
        RelativeLayout parent = findViewById(R.id.download_parent);
        parent.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        TextView title = findViewById(R.id.title_toolbar_download);
        title.setText(appStaticText.getDownloadTextContentPage().toUpperCase());
        title.setTextColor(Color.parseColor(appColor.getTextColor()));
        noDownloads = findViewById(R.id.no_downloads_text);
        noDownloads.setText(appStaticText.getNoDownloadsText());
        noDownloads.setTextColor(Color.parseColor(appColor.getTextColor()));
        RecyclerView recyclerView = findViewById(R.id.download_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        downloadAdapter = new DownloadAdapter(downloadList, this, this);
        recyclerView.setAdapter(downloadAdapter);
        // The movies table holds every movie whose metadata was fetched, downloads among them.
        movieRepository.retrieveNotesTask().observe(this, movies -> {
            if (movies != null) {
                storedMovies = movies;
                showDownloads();
            }
        });
        addDrawer(toolbar, null, this, "download");
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Events are missed while stopped, so the running download's row starts again from the
        // progress the service last saved.
        if (appPreference.getDownloadingStatus()) {
            downloadAdapter.movieId = appPreference.getDownloadContentId();
            downloadAdapter.progressPercent = appPreference.getDownloadPercent();
        } else {
            downloadAdapter.movieId = null;
        }
        showDownloads();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    /**
     * Every download event moves the tracked row of the adapter; the list is then built again, so
     * a cancelled movie leaves it once its folder is gone and a started one shows its folder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie downloadMovie) {
        int status = downloadMovie.getDownloadStatus();
        if (status == DownloadStatus.DOWNLOADING.ordinal() || status == DownloadStatus.DOWNLOADED.ordinal()
                || status == DownloadStatus.CANCEL.ordinal() || status == DownloadStatus.INTERRUPT.ordinal()
                || status == DownloadStatus.SOURCE_ERROR.ordinal()) {
            CommonUtils.showLogs(TAG, "download event " + downloadMovie.getMovieId() + " status " + status + " " + downloadMovie.getDownloadPercent());
            downloadAdapter.movieId = downloadMovie.getMovieId();
            downloadAdapter.progressPercent = downloadMovie.getDownloadPercent();
            downloadAdapter.downloadStatus = status;
            showDownloads();
        }
    }

    /**
     * Lists the stored movies that have a folder under the user's directory or wait in the queue.
     */
    private void showDownloads() {
        File userDir = new File(getRootDirPath(this), appPreference.getUserName());
        ArrayList<String> queued = new ArrayList<>();
        for (NextMovieDownload nextMovieDownload : NextMovieDownloadPreference.getAllQueuedMovies()) {
            queued.add(nextMovieDownload.getContentId());
        }
        downloadList.clear();
        for (Movies movie : storedMovies) {
            if (new File(userDir, movie.getMovieId()).exists() || queued.contains(movie.getMovieId())) {
                downloadList.add(movie);
            }
        }
        downloadAdapter.notifyDataSetChanged();
        noDownloads.setVisibility(downloadList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Plays the movie through OpenPlayer: a downloaded copy only while the subscription is active,
     * anything else as a stream.
     */
    @Override
    public void onMovieClick(String movieId, Movies movie) {
        OpenPlayer.getInstance().goToPlayer(movie, new Gson().toJson(movie.getPackagingArrayList()), appPreference, networkUtils, this);
    }

    @Override
    public void onDownloadCancelButtonClick(String movieId, Movies movie, int position, String message) {
        alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, appStaticText.getDeleteDownloadMessageYes(), (dialog, which) -> {
            DownloadService.requestCancelDownload(this, movieId, position);
            dialog.dismiss();
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, appStaticText.getDeleteDownloadMessageNo(), (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    @Override
    public void onMenuButtonClicked(Movies movie, int position, ImageView downloadIcon, ImageView streamIcon, TextView queued) {
        bottomFragment = new BottomFragmentForDownloadActivity();
        bottomFragment.setVideoSelection(this, movie, downloadIcon, streamIcon, position, queued, appStaticText, appPreference);
        bottomFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * "Play" streams a movie that has no folder yet, "Download" plays the downloaded copy, and
     * "Delete" asks before the download is removed.
     */
    @Override
    public void onBottomFragmentClicked(String action, String movieId, Movies movie, ImageView downloadIcon, ImageView streamIcon, int position, TextView queued) {
        bottomFragment.dismiss();
        if (action.equalsIgnoreCase("Delete")) {
            alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
            alertDialog.setTitle(appStaticText.getDownloadcontentpagedelete());
            alertDialog.setMessage(appStaticText.getDeleteDownloadMessage());
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, appStaticText.getDeleteDownloadMessageYes(), (dialog, which) -> {
                onDeleteButtonCLick(movieId, streamIcon, movie, downloadIcon);
                dialog.dismiss();
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, appStaticText.getDeleteDownloadMessageNo(), (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        } else {
            onMovieClick(movieId, movie);
        }
    }

    /**
     * Removes the movie's folder and its source-error mark, and its row.
     */
    @Override
    public void onDeleteButtonCLick(String contentId, ImageView button, Movies movie, ImageView downloadIcon) {
        deleteFiles(new File(new File(getRootDirPath(this), appPreference.getUserName()), contentId).getAbsolutePath(), contentId);
        clearSourceError(contentId);
        // The folder is removed in the background, so the row goes now.
        downloadList.remove(movie);
        downloadAdapter.notifyDataSetChanged();
        noDownloads.setVisibility(downloadList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRemoveFromQueuedClicked(Movies movie, ImageView downloadIcon, ImageView streamIcon, int position, TextView queued) {
        bottomFragment.dismiss();
        NextMovieDownloadPreference.deleteQueuedMovie(movie.getMovieId());
        showDownloads();
    }

    /**
     * Tries a download that failed at the source again, the way the service restarts an
     * interrupted one: it is queued with the last request's settings and, when nothing else is
     * downloading, cancelling it removes the partial folder and starts the queue.
     */
    @Override
    public void onSourceErrorButtonClick(Movies movie, ImageView downloadIcon, ImageView warning, ImageView streamIcon, int position, TextView queued) {
        clearSourceError(movie.getMovieId());
        NextMovieDownloadPreference.saveQueuedMovie(new NextMovieDownload(appPreference.getNumber(), movie.getMovieId(), appPreference.getSelectedUrl(), position, appPreference.getPackaging(), movie.getMovieName()));
        if (appPreference.getDownloadingStatus()) {
            deleteFiles(new File(new File(getRootDirPath(this), appPreference.getUserName()), movie.getMovieId()).getAbsolutePath(), movie.getMovieId());
        } else {
            DownloadService.requestCancelDownload(this, movie.getMovieId(), position);
        }
        showDownloads();
    }

    private void clearSourceError(String contentId) {
        ArrayList<String> sourceErrorList = CommonUtils.getSourceErrorContent(appPreference);
        if (sourceErrorList.remove(contentId)) {
            appPreference.saveSourceErrorContent(new Gson().toJson(sourceErrorList));
        }
    }
}

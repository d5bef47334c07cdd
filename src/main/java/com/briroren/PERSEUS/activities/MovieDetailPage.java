/*
 * Shows one movie or live channel from the extras on the launching Intent and leads to playing or
 * downloading it. onCreate reads the Movies parcelable, the quality string and the display
 * strings, then fills the views. The rating, duration, download button and stats appear only where
 * the matching appColor flag is "1". showDownloadState runs on every onResume and after queueing,
 * so the button follows the download preference and the queue. Picking a quality leads to
 * download, which starts DownloadService at once, or offers to queue the movie in
 * NextMovieDownloadPreference while another download runs.
 */
package com.briroren.PERSEUS.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.adapters.StatRecyclerAdapter;
import com.briroren.PERSEUS.models.DownLoadQuality;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.services.DownloadService;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.NextMovieDownload;
import com.briroren.PERSEUS.utils.NextMovieDownloadPreference;
import com.briroren.PERSEUS.utils.OpenPlayer;

import java.util.ArrayList;

/**
 * The phone's detail page of a movie or live channel, from the extras of OpenPlayer.goToDetailPage:
 * poster, title, rating, duration, synopsis and cast. Play goes through OpenPlayer.goToPlayer. Where
 * AppConfiguration allows it, Download asks for a quality and starts the download, or queues it
 * while another one runs, and the stats list shows the movie's packagings.
 */
public class MovieDetailPage extends BaseActivity {
    private static final String TAG = "MovieDetailPage";
    /**
     * Read from the "Movies" extra; the later methods use it without a null check, so the
     * launching Intent must carry it.
     */
    protected Movies movie;
    /**
     * Passed unchanged to OpenPlayer.goToPlayer when playing.
     */
    protected String videoQualities;
    /**
     * Kept so showDownloadState and download can relabel, enable or disable it after onCreate.
     */
    private Button downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        Intent intent = getIntent();
        movie = intent.getParcelableExtra("Movies");
        // The key must match the one the launching Intent used; a missing extra leaves this null.
        videoQualities = intent.getStringExtra("videoQualites");
        String title = intent.getStringExtra("title");
        CommonUtils.showLogs(TAG, "contentID :" + intent.getStringExtra("contentID") + " parent :" + intent.getStringExtra("parent"));
        analyticsTracker.trackMovieDetails(intent.getStringExtra("contentID"), title, intent.getStringExtra("parent"));

        findViewById(R.id.detail_parent).setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        // The poster extra is appended to the image CDN prefix from preferences; the placeholder
        // shows until the image loads.
        Glide.with(this).load(appPreference.getImageCdn() + intent.getStringExtra("poster")).placeholder(R.drawable.placeholder).into((ImageView) findViewById(R.id.detail_poster));
        showText(R.id.detail_title, title, appColor.getTextColor());
        // Passing null hides the view through showText, so the rating appears only when the flag
        // is exactly "1".
        showText(R.id.detail_rating, appColor.getRating().equals("1") ? intent.getStringExtra("rating") : null, appColor.getTextColor());
        showText(R.id.detail_duration, appColor.getContentDuration().equals("1") ? intent.getStringExtra("duration") : null, appColor.getTextColor());
        showText(R.id.detail_description_title, appStaticText.getDescriptionText(), appColor.getTextColor());
        showText(R.id.detail_synopsis, intent.getStringExtra("SYNOPSIS"), appColor.getDescriptionColor());
        String cast = intent.getStringExtra("cast");
        // An empty or missing cast hides the line; otherwise it reads as the cast label, " : ",
        // then the cast string.
        showText(R.id.detail_cast, TextUtils.isEmpty(cast) ? null : appStaticText.getCastText() + " : " + cast, appColor.getDescriptionColor());

        findViewById(R.id.detail_play).setOnClickListener(view -> play());
        downloadButton = findViewById(R.id.detail_download);
        // The click listener is set only when the flag is "1" and isLive is "0" (ignoring case);
        // otherwise the button keeps the layout's visibility.
        if (appColor.getDownloadButton().equals("1") && movie.getIsLive().equalsIgnoreCase("0")) {
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setOnClickListener(view -> selectDownloadQuality());
        }
        // Stats need the flag and at least one packaging; the adapter gets a copy of the list.
        if (appColor.getStats().equals("1") && movie.getPackagingArrayList() != null && !movie.getPackagingArrayList().isEmpty()) {
            showText(R.id.detail_stats_title, appStaticText.getStatText(), appColor.getTextColor());
            RecyclerView statsList = findViewById(R.id.detail_stats_list);
            statsList.setVisibility(View.VISIBLE);
            statsList.setLayoutManager(new LinearLayoutManager(this));
            statsList.setAdapter(new StatRecyclerAdapter(this, new ArrayList<>(movie.getPackagingArrayList())));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so the button follows changes made elsewhere to the
        // download state or the queue.
        showDownloadState();
    }

    /**
     * Hides the view when there is no text.
     */
    private void showText(int id, String text, String color) {
        TextView textView = findViewById(id);
        // Visibility is set first so a null or empty text leaves the view GONE; parseColor throws
        // if the colour string is not a valid colour.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(color));
    }

    /**
     * Plays the movie, or the live channel, with OpenPlayer's subscription and network checks.
     */
    protected void play() {
        OpenPlayer.getInstance().goToPlayer(movie, videoQualities, appPreference, networkUtils, this);
    }

    /**
     * The movie that downloads now or waits in the queue cannot be asked for again.
     */
    private void showDownloadState() {
        // Scans the whole queue; queued ends true if any entry's content id equals this movie's
        // id.
        boolean queued = false;
        for (NextMovieDownload nextMovieDownload : NextMovieDownloadPreference.getAllQueuedMovies()) {
            queued |= movie.getMovieId().equals(nextMovieDownload.getContentId());
        }
        // True only when a download runs and it is this movie; a running download of another id
        // leaves this false.
        boolean downloading = appPreference.getDownloadingStatus() && movie.getMovieId().equals(appPreference.getDownloadContentId());
        // Downloading outranks queued for the label; with neither, the normal download text shows
        // and the button is enabled.
        downloadButton.setText(downloading ? appStaticText.getDownloadingText() : queued ? appStaticText.getQueueText() : appStaticText.getDownloadTextContentPage());
        downloadButton.setEnabled(!downloading && !queued);
    }

    /**
     * Offers the download qualities of the movie's packagings.
     */
    private void selectDownloadQuality() {
        // One label per profile in the same order, so the tapped index picks the matching
        // profile's quality id.
        ArrayList<DownLoadQuality> profiles = getDownloadProfiles(movie);
        String[] labels = new String[profiles.size()];
        for (int i = 0; i < profiles.size(); i++) {
            labels[i] = profiles.get(i).getDownloadQuality();
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle(appStaticText.getSelectQualityText())
                .setItems(labels, (dialog, which) -> download(profiles.get(which).getQualityId()))
                .create();
        alertDialog.show();
        showAlertDialog(alertDialog);
    }

    /**
     * Starts the download of that profile, or, while another download runs, asks to queue it; the
     * service starts the queue's movies one after another.
     */
    private void download(String profileNumber) {
        String movieName = getIntent().getStringExtra("title");
        // The preference flag chooses between queueing and starting; nothing is started from here
        // while it is true.
        if (appPreference.getDownloadingStatus()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
            alertDialog.setTitle(appStaticText.getQueueAlertTitle());
            alertDialog.setMessage(appStaticText.getQueueAlertMessage());
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, appStaticText.getQueueAlertYes(), (dialog, which) -> {
                // The entry carries the chosen profile, the video CDN, position 0, the packaging
                // and the title; showDownloadState then marks the button as queued and disables
                // it.
                NextMovieDownloadPreference.saveQueuedMovie(new NextMovieDownload(profileNumber, movie.getMovieId(), appPreference.getVideoCdn(), 0, movie.getPackaging(), movieName));
                showDownloadState();
                dialog.dismiss();
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, appStaticText.getQueueAlertNo(), (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        } else {
            // The label and disabled state are set here directly; showDownloadState would give the
            // same result only once the download preference names this movie.
            DownloadService.requestStartDownload(this, profileNumber, movieName, appPreference.getVideoCdn(), movie.getPackaging(), movie.getMovieId(), 0);
            downloadButton.setText(appStaticText.getDownloadingText());
            downloadButton.setEnabled(false);
        }
    }
}

/*
 * Plays a single stream on a SurfaceView through an LCEVC-capable ExoPlayer built from the
 * application's renderers and data sources. onCreate resolves the URI and the analytics extras,
 * builds and starts the player, and attaches a DebugTextHelper overlay. setPlaying is the one path
 * for pausing and resuming, so it keeps the paused-time total that releasePlayer later reports.
 * onDestroy calls releasePlayer, which sends the stop and playback-time events and then nulls the
 * player; the surface callbacks and setPlaying check for null because of that.
 */
package com.briroren.PERSEUS.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briroren.PERSEUS.BriroRenDemoApplication;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.analytics.AnalyticsTracker;
import com.briroren.PERSEUS.models.MoviePackaging;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.android.exoplayer2.C;
import com.briroren.android.exoplayer2.ExoPlaybackException;
import com.briroren.android.exoplayer2.LcevcSimpleExoPlayer;
import com.briroren.android.exoplayer2.MediaItem;
import com.briroren.android.exoplayer2.Player;
import com.briroren.android.exoplayer2.SimpleExoPlayer;
import com.briroren.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.briroren.android.exoplayer2.video.VideoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Plays one stream. ACTION_VIEW (VOD, OpenPlayer) carries it as the data URI, ACTION_VIEW_LIST
 * (live channels, Launch Player) as the first entry of "uri"; with "download" it is a local file.
 * A tap on the video pauses or resumes; Back or the end of the stream releases the player. The
 * playback events go to AnalyticsTracker under the "contentID" and "title" extras.
 */
public class PlayerActivity extends AppCompatActivity implements Player.EventListener {
    private static final String TAG = "PlayerActivity";
    private static final String ACTION_VIEW = "com.google.android.exoplayer.demo.action.VIEW";

    private SimpleExoPlayer player;
    private DebugTextHelper debugTextHelper;
    private AnalyticsTracker analyticsTracker;
    private String contentId, contentName, parent;
    /**
     * TIME_UNSET means no buffering period is open, so a READY state that follows no BUFFERING
     * state is not reported.
     */
    private long bufferingSinceMs = C.TIME_UNSET;
    /**
     * Wall-clock start of the current pause; it is only meaningful while the player is not set to
     * play when ready.
     */
    private long pausedSinceMs;
    /**
     * Sum of all closed pause intervals. For example, a pause at 10,000 ms and a resume at 13,500
     * ms add 3,500.
     */
    private long pausedMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        analyticsTracker = AnalyticsTracker.getInstance(this);
        Intent intent = getIntent();
        // Any action other than ACTION_VIEW needs a "uri" string-array extra with at least one
        // entry; only its first entry is played.
        Uri uri = ACTION_VIEW.equals(intent.getAction()) ? intent.getData() : Uri.parse(intent.getStringArrayExtra("uri")[0]);
        if (intent.getBooleanExtra("download", false)) {
            uri = Uri.fromFile(new File(uri.getPath()));
        }
        parent = intent.getStringExtra("parent");
        contentId = intent.getStringExtra("contentID");
        // A null or empty title falls back to the URI text, so analytics events always carry a
        // name.
        contentName = TextUtils.isEmpty(intent.getStringExtra("title")) ? uri.toString() : intent.getStringExtra("title");
        CommonUtils.showLogs(TAG, "play " + uri + " parent :" + parent + " from :" + intent.getStringExtra("from"));

        BriroRenDemoApplication application = (BriroRenDemoApplication) getApplication();
        player = new LcevcSimpleExoPlayer.Builder(this, application.buildRenderersFactory(intent.getBooleanExtra("prefer_extension_decoders", false)))
                .setMediaSourceFactory(new DefaultMediaSourceFactory(application.buildDataSourceFactory()))
                .build();
        player.addListener(this);

        SurfaceView playerView = findViewById(R.id.player_view);
        playerView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    // The video renders only while the surface exists; the null check covers
                    // callbacks that arrive after releasePlayer.
                    player.setVideoSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setVideoSurface(null);
                }
            }
        });
        // A tap asks for the opposite of the current play-when-ready state; setPlaying ignores a
        // request that matches the current state.
        playerView.setOnClickListener(v -> setPlaying(!player.getPlayWhenReady()));

        debugTextHelper = new DebugTextHelper(player, (TextView) findViewById(R.id.debug_text_view), parent, getQualityBitrates(intent.getStringExtra("videoQualites")));
        player.addVideoListener(new VideoListener() {
            @Override
            public void onVideoEnhancementChanged(VideoEnhancementState videoEnhancementState) {
                // Only the Active enhancement state switches the overlay's enhancement mode on;
                // any other state switches it off.
                debugTextHelper.setVideoEnhancementMode(videoEnhancementState == VideoEnhancementState.Active);
            }
        });
        debugTextHelper.start();

        // Play-when-ready is set before prepare, so playback starts as soon as the first data is
        // ready.
        player.setMediaItem(MediaItem.fromUri(uri));
        player.setPlayWhenReady(true);
        player.prepare();
    }

    /**
     * The bitrates of the "videoQualites" packaging list (Gson), which DebugTextHelper matches the
     * playing bitrate against; null without the list (live, Launch Player).
     */
    private ArrayList<Double> getQualityBitrates(String videoQualities) {
        if (TextUtils.isEmpty(videoQualities)) {
            // Null here is the overlay's signal that there is no quality list to match against.
            return null;
        }
        ArrayList<MoviePackaging> packagings = new Gson().fromJson(videoQualities, new TypeToken<ArrayList<MoviePackaging>>() {
        }.getType());
        ArrayList<Double> bitrates = new ArrayList<>();
        if (packagings != null) {
            for (MoviePackaging packaging : packagings) {
                // Each packaging's bitrate must be a numeric string, because Double.parseDouble
                // throws on anything else, including null.
                bitrates.add(Double.parseDouble(packaging.getBitrate()));
            }
        }
        return bitrates;
    }

    private void setPlaying(boolean play) {
        // Returns early when the player is released or already in the requested state, so a pause
        // is never counted twice.
        if (player == null || player.getPlayWhenReady() == play) {
            return;
        }
        if (play) {
            // Closes the open pause interval before playback resumes.
            pausedMs += SystemClock.elapsedRealtime() - pausedSinceMs;
            player.play();
            analyticsTracker.trackContentViewResumed(contentId, contentName, parent);
        } else {
            pausedSinceMs = SystemClock.elapsedRealtime();
            player.pause();
            // The percentage is sent as text with two decimals in US format. For example, 30,000
            // ms of 120,000 ms gives "25.00".
            analyticsTracker.trackContentViewPaused(contentId, contentName, parent, String.format(Locale.US, "%.2f", getPercentCompleted()), player.getCurrentPosition());
        }
    }

    /**
     * 0 while the duration is unknown (live streams).
     */
    private double getPercentCompleted() {
        long duration = player.getDuration();
        // The duration check keeps an unknown or zero duration from dividing; otherwise the result
        // is position × 100 / duration.
        return duration == C.TIME_UNSET || duration <= 0 ? 0 : player.getCurrentPosition() * 100.0 / duration;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) {
            // A new BUFFERING state restarts the timer, so only the last buffering period before
            // READY is measured.
            bufferingSinceMs = SystemClock.elapsedRealtime();
        } else if (state == Player.STATE_READY && bufferingSinceMs != C.TIME_UNSET) {
            // Reports the stall length. For example, buffering at 5,000 ms and ready at 5,800 ms
            // report 800 ms. Resetting to TIME_UNSET stops a later READY from reporting the same
            // period again.
            analyticsTracker.trackPlayBufferTime(SystemClock.elapsedRealtime() - bufferingSinceMs, contentId, contentName);
            bufferingSinceMs = C.TIME_UNSET;
        } else if (state == Player.STATE_ENDED) {
            finish();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        CommonUtils.showLogs(TAG, "player error :" + error);
        Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        // Finishing leads to onDestroy, which still reports the stop through releasePlayer.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While finishing, no pause event is sent; the stop event from releasePlayer covers it.
        if (!isFinishing()) {
            setPlaying(false);
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Reports the time played and paused, then releases the player.
     */
    private void releasePlayer() {
        if (player != null) {
            // The played time is the stream position, not wall-clock time, so seeking changes it.
            long playedMs = player.getCurrentPosition();
            if (!player.getPlayWhenReady()) {
                // A pause still open at release is added, so pausedMs covers the time up to now.
                pausedMs += SystemClock.elapsedRealtime() - pausedSinceMs;
            }
            // The events are sent before release because they read the position and duration from
            // the player.
            analyticsTracker.trackContentViewStop(contentId, contentName, playedMs, pausedMs, parent, getPercentCompleted(), 0);
            analyticsTracker.trackPlayBackTime(playedMs, contentName, contentId, parent);
            debugTextHelper.stop();
            player.release();
            // Setting the player to null makes further releasePlayer calls do nothing, and the
            // surface callbacks and setPlaying skip their work.
            player = null;
        }
    }
}

// Stand-in for the player fork's SimpleExoPlayer: builds its renderers through the given factory,
// walks them through their lifecycle and reports its playback state; it loads and decodes nothing.
package com.briroren.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.briroren.android.exoplayer2.audio.AudioRendererEventListener;
import com.briroren.android.exoplayer2.decoder.DecoderCounters;
import com.briroren.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.briroren.android.exoplayer2.metadata.MetadataOutput;
import com.briroren.android.exoplayer2.source.MediaSourceFactory;
import com.briroren.android.exoplayer2.text.TextOutput;
import com.briroren.android.exoplayer2.util.Assertions;
import com.briroren.android.exoplayer2.util.Util;
import com.briroren.android.exoplayer2.video.VideoListener;
import com.briroren.android.exoplayer2.video.VideoRendererEventListener;
import com.briroren.android.exoplayer2.video.VideoSize;

import java.util.concurrent.CopyOnWriteArraySet;

/** A player of one media item. Its methods must be called on the thread that built it. */
public class SimpleExoPlayer implements Player {

    /** Builds a {@link SimpleExoPlayer}. */
    public static class Builder {
        protected final RenderersFactory renderersFactory;
        protected boolean buildCalled;
        private MediaSourceFactory mediaSourceFactory;

        public Builder(Context context, RenderersFactory renderersFactory) {
            this.renderersFactory = renderersFactory;
        }

        /** Sets the factory of the media sources; the stand-in loads no media, so it keeps it unused. */
        public Builder setMediaSourceFactory(MediaSourceFactory mediaSourceFactory) {
            Assertions.checkState(!buildCalled);
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        public SimpleExoPlayer build() {
            Assertions.checkState(!buildCalled);
            buildCalled = true;
            return new SimpleExoPlayer(this);
        }
    }

    /** Receives the renderers' events. */
    protected class ComponentListener implements VideoRendererEventListener,
            AudioRendererEventListener, TextOutput, MetadataOutput {

        @Override
        public void onVideoInputFormatChanged(Format format,
                DecoderReuseEvaluation decoderReuseEvaluation) {
            videoFormat = format;
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            for (VideoListener listener : videoListeners) {
                listener.onVideoSizeChanged(videoSize.width, videoSize.height,
                        videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
            }
        }

        @Override
        public void onRenderedFirstFrame(Object output, long renderTimeMs) {
            for (VideoListener listener : videoListeners) {
                listener.onRenderedFirstFrame();
            }
        }
    }

    private static final int MSG_SET_VIDEO_OUTPUT = 1;

    protected final Renderer[] renderers;
    protected final ExoPlayerImpl player;
    protected final ComponentListener componentListener;
    protected final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    protected Format videoFormat;

    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Looper applicationLooper;
    private MediaItem mediaItem;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSinceMs = C.TIME_UNSET;

    protected SimpleExoPlayer(Builder builder) {
        applicationLooper = Util.getCurrentOrMainLooper();
        player = new ExoPlayerImpl(this);
        componentListener = createComponentListener();
        renderers = createRenderers(builder, new Handler(applicationLooper));
    }

    protected ComponentListener createComponentListener() {
        return new ComponentListener();
    }

    protected Renderer[] createRenderers(Builder builder, Handler eventHandler) {
        return builder.renderersFactory.createRenderers(eventHandler, componentListener,
                componentListener, componentListener, componentListener, "", null);
    }

    /** Throws if called on another thread than the one that built the player. */
    protected void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public Looper getApplicationLooper() {
        return applicationLooper;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void setMediaItem(MediaItem mediaItem) {
        verifyApplicationThread();
        this.mediaItem = mediaItem;
        positionMs = 0;
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    /** Hands the surface to the video renderers. */
    public void setVideoSurface(Surface surface) {
        verifyApplicationThread();
        for (Renderer renderer : renderers) {
            if (renderer.getTrackType() == C.TRACK_TYPE_VIDEO) {
                player.createMessage(renderer).setType(MSG_SET_VIDEO_OUTPUT).setPayload(surface).send();
            }
        }
    }

    /** Enables the renderers for the media item; the player is then ready once they all are. */
    public void prepare() {
        verifyApplicationThread();
        if (playbackState != STATE_IDLE || mediaItem == null) {
            return;
        }
        setPlaybackState(STATE_BUFFERING);
        try {
            boolean ready = true;
            for (Renderer renderer : renderers) {
                renderer.enable(new Format[0], positionMs * 1000, false, true, 0);
                ready &= renderer.isReady();
            }
            if (ready) {
                setPlaybackState(STATE_READY);
            }
        } catch (ExoPlaybackException e) {
            onPlayerError(e);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            updateRenderers();
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** Disables the renderers; the media item stays, and {@link #prepare()} plays it again. */
    public void stop() {
        verifyApplicationThread();
        setPlaybackState(STATE_IDLE);
        for (Renderer renderer : renderers) {
            if (renderer.getState() == Renderer.STATE_ENABLED) {
                renderer.disable();
            }
        }
    }

    /** Stops the player and resets its renderers; it is not used afterwards. */
    public void release() {
        stop();
        for (Renderer renderer : renderers) {
            renderer.reset();
        }
        listeners.clear();
        videoListeners.clear();
    }

    /** Returns the position: the time played since the media item was set (nothing is decoded). */
    public long getCurrentPosition() {
        return playingSinceMs == C.TIME_UNSET
                ? positionMs : positionMs + SystemClock.elapsedRealtime() - playingSinceMs;
    }

    /** Returns {@link C#TIME_UNSET}: the stand-in does not read the media, so its duration is unknown. */
    public long getDuration() {
        return C.TIME_UNSET;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public Format getVideoFormat() {
        return videoFormat;
    }

    /** Returns null: there is no audio renderer. */
    public Format getAudioFormat() {
        return null;
    }

    /** Returns null: there is no audio renderer. */
    public DecoderCounters getAudioDecoderCounters() {
        return null;
    }

    /** Reports a renderer failure: the player stops and tells its listeners. */
    void onPlayerError(ExoPlaybackException error) {
        stop();
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            updateRenderers();
            for (Player.EventListener listener : listeners) {
                listener.onPlaybackStateChanged(state);
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }

    /** Starts the renderers while the player plays, and stops them otherwise. */
    private void updateRenderers() {
        boolean playing = playWhenReady && playbackState == STATE_READY;
        if (playing == (playingSinceMs != C.TIME_UNSET)) {
            return;
        }
        positionMs = getCurrentPosition();
        playingSinceMs = playing ? SystemClock.elapsedRealtime() : C.TIME_UNSET;
        for (Renderer renderer : renderers) {
            try {
                if (playing && renderer.getState() == Renderer.STATE_ENABLED) {
                    renderer.start();
                } else if (!playing && renderer.getState() == Renderer.STATE_STARTED) {
                    renderer.stop();
                }
            } catch (ExoPlaybackException e) {
                onPlayerError(e);
                return;
            }
        }
    }
}

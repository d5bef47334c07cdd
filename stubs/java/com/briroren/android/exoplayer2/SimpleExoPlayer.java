// Stand-in for the player fork's SimpleExoPlayer: builds its renderers through the given factory,
// prepares the media item's source from the given media source factory, enables the renderers that
// support its format and, while playing, on the app's looper, has the source load what is due and
// the renderers render it; it reports its playback states, and a VOD ends at its duration.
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
import com.briroren.android.exoplayer2.source.MediaSource;
import com.briroren.android.exoplayer2.source.MediaSourceFactory;
import com.briroren.android.exoplayer2.text.TextOutput;
import com.briroren.android.exoplayer2.util.Assertions;
import com.briroren.android.exoplayer2.util.Util;
import com.briroren.android.exoplayer2.video.VideoListener;
import com.briroren.android.exoplayer2.video.VideoRendererEventListener;
import com.briroren.android.exoplayer2.video.VideoSize;

import java.io.IOException;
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

        /** Sets the factory of the media sources that load the media items. */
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
    private final MediaSourceFactory mediaSourceFactory;
    private final Handler handler;
    private final Runnable loadMedia = this::loadMedia;
    private final Runnable doSomeWork = this::doSomeWork;
    private MediaItem mediaItem;
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSinceMs = C.TIME_UNSET;

    protected SimpleExoPlayer(Builder builder) {
        applicationLooper = Util.getCurrentOrMainLooper();
        mediaSourceFactory = builder.mediaSourceFactory;
        handler = new Handler(applicationLooper);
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

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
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

    /** Buffers: the media item's source is then prepared, on the looper, in {@link #loadMedia}. */
    public void prepare() {
        verifyApplicationThread();
        if (playbackState != STATE_IDLE || mediaItem == null) {
            return;
        }
        mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
        setPlaybackState(STATE_BUFFERING);
        handler.post(loadMedia);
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
        handler.removeCallbacksAndMessages(null);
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

    /** Returns the position: the time played since the media item was set. */
    public long getCurrentPosition() {
        return playingSinceMs == C.TIME_UNSET
                ? positionMs : positionMs + SystemClock.elapsedRealtime() - playingSinceMs;
    }

    /** Returns the duration in ms, or {@link C#TIME_UNSET} while unknown and for a live stream. */
    public long getDuration() {
        long durationUs = mediaSource == null ? C.TIME_UNSET : mediaSource.getDurationUs();
        return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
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

    /**
     * Prepares the media source and enables the first renderer that supports its format, with the
     * source as its stream; a first render has it read the format (and set up its codec), and the
     * player is then ready. A failure reaches the listeners as an error.
     */
    private void loadMedia() {
        try {
            mediaSource.prepare();
            Format format = mediaSource.getFormat();
            for (Renderer renderer : renderers) {
                if (renderer.getCapabilities().supportsFormat(format) == RendererCapabilities.FORMAT_HANDLED) {
                    renderer.enable(new Format[] {format}, mediaSource, positionMs * 1000, false, true, 0);
                    renderer.render(positionMs * 1000, SystemClock.elapsedRealtime() * 1000);
                    setPlaybackState(STATE_READY);
                    return;
                }
            }
            throw ExoPlaybackException.createForRenderer(new IllegalStateException("No renderer supports " + format));
        } catch (IOException e) {
            onPlayerError(ExoPlaybackException.createForSource(e));
        } catch (ExoPlaybackException e) {
            onPlayerError(e);
        }
    }

    /**
     * While playing: has the source load what is due at the position and the started renderers
     * render it, then comes back when the next samples are due or the VOD ends.
     */
    private void doSomeWork() {
        long positionUs = getCurrentPosition() * 1000;
        try {
            long nextLoadUs = mediaSource.continueLoading(positionUs);
            for (Renderer renderer : renderers) {
                if (renderer.getState() == Renderer.STATE_STARTED) {
                    renderer.render(positionUs, SystemClock.elapsedRealtime() * 1000);
                }
            }
            long durationUs = mediaSource.getDurationUs();
            long wakeUpUs = nextLoadUs != C.TIME_END_OF_SOURCE ? nextLoadUs : durationUs;
            if (durationUs != C.TIME_UNSET && positionUs >= durationUs) {
                setPlaybackState(STATE_ENDED);
            } else if (wakeUpUs != C.TIME_UNSET) {
                handler.postDelayed(doSomeWork, (wakeUpUs - positionUs + 999) / 1000);
            }
        } catch (IOException e) {
            onPlayerError(ExoPlaybackException.createForSource(e));
        } catch (ExoPlaybackException e) {
            onPlayerError(e);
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

    /** Starts the renderers and the playback work while the player plays, and stops them otherwise. */
    private void updateRenderers() {
        boolean playing = playWhenReady && playbackState == STATE_READY;
        if (playing == (playingSinceMs != C.TIME_UNSET)) {
            return;
        }
        positionMs = getCurrentPosition();
        playingSinceMs = playing ? SystemClock.elapsedRealtime() : C.TIME_UNSET;
        handler.removeCallbacks(doSomeWork);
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
        if (playing) {
            handler.post(doSomeWork);
        }
    }
}

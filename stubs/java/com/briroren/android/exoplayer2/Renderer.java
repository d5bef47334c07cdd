// Stand-in for the player fork's Renderer: the lifecycle the player walks a renderer through.
package com.briroren.android.exoplayer2;

/** Renders media read from a stream. */
public interface Renderer extends PlayerMessage.Target {

    int STATE_DISABLED = 0;
    int STATE_ENABLED = 1;
    int STATE_STARTED = 2;

    String getName();

    int getTrackType();

    int getState();

    boolean isReady();

    void enable(Format[] formats, long positionUs, boolean joining, boolean mayRenderStartOfStream,
            long offsetUs) throws ExoPlaybackException;

    void start() throws ExoPlaybackException;

    void stop();

    void disable();

    void reset();
}

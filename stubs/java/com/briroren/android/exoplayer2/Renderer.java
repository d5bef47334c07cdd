// Stand-in for the player fork's Renderer: the lifecycle the player walks a renderer through.
package com.briroren.android.exoplayer2;

import com.briroren.android.exoplayer2.source.SampleStream;

/** Renders media read from a stream. */
public interface Renderer extends PlayerMessage.Target {

    int STATE_DISABLED = 0;
    int STATE_ENABLED = 1;
    int STATE_STARTED = 2;

    String getName();

    int getTrackType();

    int getState();

    /** Returns what the renderer supports. */
    RendererCapabilities getCapabilities();

    boolean isReady();

    /** Enables the renderer to read the stream, whose samples have the formats. */
    void enable(Format[] formats, SampleStream stream, long positionUs, boolean joining,
            boolean mayRenderStartOfStream, long offsetUs) throws ExoPlaybackException;

    /** Renders what is due at the position, reading the samples it needs from its stream. */
    void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    void start() throws ExoPlaybackException;

    void stop();

    void disable();

    void reset();
}

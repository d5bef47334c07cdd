// Stand-in for the player fork's BaseRenderer: state, lifecycle hooks and the sample stream.
package com.briroren.android.exoplayer2;

import com.briroren.android.exoplayer2.decoder.DecoderInputBuffer;
import com.briroren.android.exoplayer2.source.SampleStream;
import com.briroren.android.exoplayer2.util.Assertions;

/** A renderer whose subclasses override the lifecycle hooks. */
public abstract class BaseRenderer implements Renderer, RendererCapabilities {

    private final int trackType;
    private int state;
    private Format[] streamFormats;
    private SampleStream stream;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public final int getTrackType() {
        return trackType;
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final RendererCapabilities getCapabilities() {
        return this;
    }

    @Override
    public final void enable(Format[] formats, SampleStream stream, long positionUs, boolean joining,
            boolean mayRenderStartOfStream, long offsetUs) throws ExoPlaybackException {
        Assertions.checkState(state == STATE_DISABLED);
        state = STATE_ENABLED;
        onEnabled(joining, mayRenderStartOfStream);
        streamFormats = formats;
        this.stream = stream;
        onStreamChanged(formats, positionUs, offsetUs);
        onPositionReset(positionUs, joining);
    }

    @Override
    public final void start() throws ExoPlaybackException {
        Assertions.checkState(state == STATE_ENABLED);
        state = STATE_STARTED;
        onStarted();
    }

    @Override
    public final void stop() {
        Assertions.checkState(state == STATE_STARTED);
        state = STATE_ENABLED;
        onStopped();
    }

    @Override
    public final void disable() {
        Assertions.checkState(state == STATE_ENABLED);
        state = STATE_DISABLED;
        streamFormats = null;
        stream = null;
        onDisabled();
    }

    @Override
    public final void reset() {
        Assertions.checkState(state == STATE_DISABLED);
        onReset();
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {}

    /** Reads the stream's format or next sample (see {@link SampleStream#readData}). */
    protected final int readSource(FormatHolder formatHolder, DecoderInputBuffer buffer) {
        // The stream's result comes back unchanged: unlike ExoPlayer's BaseRenderer, this stub
        // does not shift sample times by the stream offset, and enable ignores that offset.
        return stream.readData(formatHolder, buffer);
    }

    /** Returns the formats of the current stream. */
    protected final Format[] getStreamFormats() {
        return streamFormats;
    }

    protected void onEnabled(boolean joining, boolean mayRenderStartOfStream)
            throws ExoPlaybackException {}

    protected void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs)
            throws ExoPlaybackException {}

    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {}

    protected void onStarted() throws ExoPlaybackException {}

    protected void onStopped() {}

    protected void onDisabled() {}

    protected void onReset() {}
}

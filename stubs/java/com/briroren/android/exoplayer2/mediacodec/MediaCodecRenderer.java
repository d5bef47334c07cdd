// Stand-in for the player fork's MediaCodecRenderer: its hooks and counters, with no codec
// (the stand-in decodes nothing, so getCodec() is always null).
package com.briroren.android.exoplayer2.mediacodec;

import android.media.MediaCrypto;

import com.briroren.android.exoplayer2.BaseRenderer;
import com.briroren.android.exoplayer2.ExoPlaybackException;
import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.decoder.DecoderCounters;
import com.briroren.android.exoplayer2.decoder.DecoderInputBuffer;
import com.briroren.android.exoplayer2.decoder.DecoderReuseEvaluation;

import java.nio.ByteBuffer;

/** A renderer that decodes with a MediaCodec. */
public abstract class MediaCodecRenderer extends BaseRenderer {

    protected DecoderCounters decoderCounters = new DecoderCounters();
    private long outputStreamOffsetUs;

    public MediaCodecRenderer(int trackType) {
        super(trackType);
    }

    /** Ready once enabled: there is no codec to wait for. */
    @Override
    public boolean isReady() {
        return getState() != STATE_DISABLED;
    }

    protected abstract int supportsFormat(MediaCodecSelector mediaCodecSelector, Format format)
            throws MediaCodecUtil.DecoderQueryException;

    protected abstract boolean shouldInitCodec(MediaCodecInfo codecInfo);

    protected abstract MediaCodecAdapter.Configuration getMediaCodecConfiguration(
            MediaCodecInfo codecInfo, Format format, MediaCrypto crypto, float codecOperatingRate);

    protected abstract DecoderReuseEvaluation canReuseCodec(MediaCodecInfo codecInfo,
            Format oldFormat, Format newFormat);

    protected abstract boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs,
            MediaCodecAdapter codec, ByteBuffer buffer, int bufferIndex, int bufferFlags,
            int sampleCount, long bufferPresentationTimeUs, boolean isDecodeOnlyBuffer,
            boolean isLastBuffer, Format format) throws ExoPlaybackException;

    protected void onCodecInitialized(String name, long initializedTimestampMs,
            long initializationDurationMs) {}

    protected void onCodecReleased(String name) {}

    protected void onQueueInputBuffer(DecoderInputBuffer buffer) throws ExoPlaybackException {}

    protected final MediaCodecAdapter getCodec() {
        return null;
    }

    protected final MediaCodecInfo getCodecInfo() {
        return null;
    }

    protected final long getOutputStreamOffsetUs() {
        return outputStreamOffsetUs;
    }

    /** Flushes or releases the codec; returns whether it was released (there is none to release). */
    protected boolean flushOrReleaseCodec() {
        return false;
    }

    @Override
    protected void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs)
            throws ExoPlaybackException {
        outputStreamOffsetUs = offsetUs;
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        flushOrReleaseCodec();
    }

    @Override
    protected void onDisabled() {
        flushOrReleaseCodec();
    }
}

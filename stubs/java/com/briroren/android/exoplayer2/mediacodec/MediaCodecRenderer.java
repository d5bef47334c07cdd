// Stand-in for the player fork's MediaCodecRenderer: its hooks and counters, and a plain render loop
// that reads the stream's format and samples, feeds them to the codec (BlankMediaCodecAdapter, from
// the first decoder the selector lists) and hands each output buffer to processOutputBuffer.
package com.briroren.android.exoplayer2.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.os.SystemClock;

import com.briroren.android.exoplayer2.BaseRenderer;
import com.briroren.android.exoplayer2.C;
import com.briroren.android.exoplayer2.ExoPlaybackException;
import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.FormatHolder;
import com.briroren.android.exoplayer2.decoder.DecoderCounters;
import com.briroren.android.exoplayer2.decoder.DecoderInputBuffer;
import com.briroren.android.exoplayer2.decoder.DecoderReuseEvaluation;

import java.nio.ByteBuffer;
import java.util.List;

/** A renderer that decodes with a MediaCodec. */
public abstract class MediaCodecRenderer extends BaseRenderer {

    protected DecoderCounters decoderCounters = new DecoderCounters();
    private final MediaCodecSelector mediaCodecSelector;
    private final FormatHolder formatHolder = new FormatHolder();
    private final DecoderInputBuffer buffer = new DecoderInputBuffer();
    private final MediaCodec.BufferInfo outputBufferInfo = new MediaCodec.BufferInfo();
    private long outputStreamOffsetUs;
    private Format inputFormat;
    private MediaCodecAdapter codec;
    private MediaCodecInfo codecInfo;
    private int outputIndex = MediaCodec.INFO_TRY_AGAIN_LATER;

    public MediaCodecRenderer(int trackType, MediaCodecSelector mediaCodecSelector) {
        super(trackType);
        this.mediaCodecSelector = mediaCodecSelector;
    }

    /** Ready once enabled: the codec is set up from the stream's format as it arrives. */
    @Override
    public boolean isReady() {
        return getState() != STATE_DISABLED;
    }

    @Override
    public final int supportsFormat(Format format) throws ExoPlaybackException {
        try {
            return supportsFormat(mediaCodecSelector, format);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            throw ExoPlaybackException.createForRenderer(e);
        }
    }

    /** Reads the format, then drains the codec's output and feeds it the samples as they come. */
    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        if (inputFormat == null && readSource(formatHolder, buffer) == C.RESULT_FORMAT_READ) {
            onInputFormatChanged(formatHolder);
        }
        while (codec != null && (drainOutputBuffer(positionUs, elapsedRealtimeUs) || feedInputBuffer())) {}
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

    /** Takes the stream's format and sets up the codec for it (a stream here has one format). */
    protected DecoderReuseEvaluation onInputFormatChanged(FormatHolder formatHolder)
            throws ExoPlaybackException {
        inputFormat = formatHolder.format;
        List<MediaCodecInfo> codecInfos;
        try {
            codecInfos = mediaCodecSelector.getDecoderInfos(inputFormat.sampleMimeType, false, false);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            throw ExoPlaybackException.createForRenderer(e);
        }
        if (codecInfos.isEmpty() || !shouldInitCodec(codecInfos.get(0))) {
            return null;
        }
        long startMs = SystemClock.elapsedRealtime();
        codecInfo = codecInfos.get(0);
        codec = new BlankMediaCodecAdapter(getMediaCodecConfiguration(codecInfo, inputFormat, null, Format.NO_VALUE));
        long initializedMs = SystemClock.elapsedRealtime();
        onCodecInitialized(codecInfo.name, initializedMs, initializedMs - startMs);
        return null;
    }

    protected final MediaCodecAdapter getCodec() {
        return codec;
    }

    protected final MediaCodecInfo getCodecInfo() {
        return codecInfo;
    }

    protected final long getOutputStreamOffsetUs() {
        return outputStreamOffsetUs;
    }

    /** Releases the codec; returns whether there was one to release. */
    protected boolean flushOrReleaseCodec() {
        if (codec == null) {
            return false;
        }
        codec.release();
        codec = null;
        outputIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
        onCodecReleased(codecInfo.name);
        codecInfo = null;
        return true;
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
        inputFormat = null;
        flushOrReleaseCodec();
    }

    /** Hands the codec's next output buffer on; returns whether it was taken. */
    private boolean drainOutputBuffer(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        if (outputIndex < 0) {
            outputIndex = codec.dequeueOutputBufferIndex(outputBufferInfo);
        }
        if (outputIndex < 0 || !processOutputBuffer(positionUs, elapsedRealtimeUs, codec,
                codec.getOutputBuffer(outputIndex), outputIndex, outputBufferInfo.flags, 1,
                outputBufferInfo.presentationTimeUs, false, false, inputFormat)) {
            return false;
        }
        outputIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
        return true;
    }

    /** Queues the stream's next sample to the codec; returns whether there was one and room for it. */
    private boolean feedInputBuffer() throws ExoPlaybackException {
        int index = codec.dequeueInputBufferIndex();
        if (index < 0 || readSource(formatHolder, buffer) != C.RESULT_BUFFER_READ) {
            return false;
        }
        onQueueInputBuffer(buffer);
        codec.queueInputBuffer(index, 0, buffer.data.limit(), buffer.timeUs, 0);
        return true;
    }
}

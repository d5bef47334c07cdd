/*
 * Video renderer that sends decoded codec output through an LCEVC decoder object instead of
 * rendering it directly. Each codec output buffer is wrapped in an OutputBuffer and checked
 * against skip, force-render and drop rules, then handed to the decoder. The decoder calls back
 * through DecoderEventListener to render a buffer index, count drops, resize, or switch the
 * codec's surface. Lifecycle hooks (enable, start, stop, reset, position reset, flush) reach the
 * decoder before or around the base renderer's own handling. supportsFormat records whether the
 * incoming stream is protected or deeper than 8 bits, and onEnabled releases the decoder when
 * either differs from the current stream.
 */
package com.briroren.android.exoplayer2.lcevc;

import android.content.Context;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Debug;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.briroren.android.exoplayer2.ExoPlaybackException;
import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.FormatHolder;
import com.briroren.android.exoplayer2.RendererCapabilities;
import com.briroren.android.exoplayer2.decoder.DecoderInputBuffer;
import com.briroren.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.briroren.android.exoplayer2.util.Log;
import com.briroren.android.exoplayer2.util.MediaFormatUtil;
import com.briroren.android.exoplayer2.util.TraceUtil;
import com.briroren.android.exoplayer2.util.Util;
import com.briroren.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.briroren.android.exoplayer2.video.VideoListener;
import com.briroren.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class LcevcMediaCodecVideoRenderer extends MediaCodecVideoRenderer {

    /**
     * Asset name given to LcevcDeviceController; its rules decide, by device model, API level and
     * security, whether LCEVC decoding is turned off.
     */
    private static final String DEVICES_CONTROL_GSON_FILE = "devices.control.gson";
    private static final String TAG = "LcevcMediaCodecVideoRenderer";
    /**
     * Stays null when the device is disabled at construction; supportsFormat then reports every
     * format as unsupported.
     */
    private LcevcDecoderInterface mLcevcDecoder;

    private LcevcDeviceController mDeviceController;
    /**
     * Last surface set through handleMessage or setOutput; it is passed to the decoder in
     * onStarted, onEnabled and setOutput.
     */
    private Surface mOutputSurface;
    /**
     * Cached by getMediaCodecConfiguration and read by canReuseCodec, so a reuse check needs a
     * codec to have been configured first.
     */
    private CodecMaxValues mCodecMaxValues;
    /**
     * The "new" flags are written by supportsFormat for the latest format; the "current" flags are
     * what the decoder was last enabled with. onEnabled compares the two pairs.
     */
    private boolean mNewStreamIsSecure;
    private boolean mCurrentStreamIsSecure;
    private boolean mNewStreamIsWideBitdepth;
    private boolean mCurrentStreamIsWideBitdepth;

    public LcevcMediaCodecVideoRenderer(Context context,
                                        MediaCodecSelector mediaCodecSelector) {
        this(context, mediaCodecSelector, 0);
    }

    public LcevcMediaCodecVideoRenderer(Context context,
                                        MediaCodecSelector mediaCodecSelector,
                                        long allowedJoiningTimeMs) {
        this(context, mediaCodecSelector, allowedJoiningTimeMs, null, null, -1, "");
    }

    public LcevcMediaCodecVideoRenderer(Context context,
                                        MediaCodecSelector mediaCodecSelector,
                                        long allowedJoiningTimeMs,
                                        @Nullable Handler eventHandler,
                                        @Nullable VideoRendererEventListener eventListener,
                                        int maxDroppedFramesToNotify,
                                        String configXml) {
        this(context, mediaCodecSelector, allowedJoiningTimeMs, false, eventHandler, eventListener,
                maxDroppedFramesToNotify, configXml, null);
    }

    public LcevcMediaCodecVideoRenderer(Context context,
                                        MediaCodecSelector mediaCodecSelector,
                                        long allowedJoiningTimeMs,
                                        boolean enableDecoderFallback,
                                        @Nullable Handler eventHandler,
                                        @Nullable VideoRendererEventListener eventListener,
                                        int maxDroppedFramesToNotify,
                                        String configXml,
                                        String decoderName) {
        super(context, mediaCodecSelector, allowedJoiningTimeMs, enableDecoderFallback, eventHandler,
                eventListener, maxDroppedFramesToNotify);

        // The controller is created before the disabled check below, because isDeviceDisabled
        // returns false while it is null.
        mDeviceController = new LcevcDeviceController(context, DEVICES_CONTROL_GSON_FILE);
        // Checked with secure=false here; the secure case is checked again per format in
        // supportsFormat.
        if (!isDeviceDisabled(false)) {
            mLcevcDecoder = LcevcDecoderFactory.createDecoder(frameReleaseHelper, decoderName,
                    context, configXml);
            mLcevcDecoder.addListener(new DecoderEventListener());
        }
        Log.d(TAG, ">>>>>> Created mLcevcDecoder " + mLcevcDecoder + " this " +
                this.hashCode());
    }

    /**
     * Releases the decoder but keeps the reference. onReset, onEnabled and supportsFormat call
     * this on the same object.
     */
    public void release() {
        Log.d(TAG, ">>>>>> release: this " + this.hashCode() + " mLcevcDecoder " + mLcevcDecoder);
        if (mLcevcDecoder != null)
            mLcevcDecoder.release();
    }

    /**
     * The three drop and force-render policies are delegated wholly to the decoder, and
     * OutputBuffer calls these overrides.
     */
    @Override
    protected boolean shouldDropOutputBuffer(long earlyUs, long elapsedRealtimeUs,
                                             boolean isLastBuffer) {
        return mLcevcDecoder.shouldDropOutputBuffer(earlyUs, elapsedRealtimeUs, isLastBuffer);
    }

    @Override
    protected boolean shouldDropBuffersToKeyframe(long earlyUs, long elapsedRealtimeUs,
                                                  boolean isLastBuffer) {
        return mLcevcDecoder.shouldDropBuffersToKeyframe(earlyUs, elapsedRealtimeUs, isLastBuffer);

    }

    @Override
    protected boolean shouldForceRenderOutputBuffer(long earlyUs, long elapsedSinceLastRenderUs) {
        return mLcevcDecoder.shouldForceRenderOutputBuffer(earlyUs, elapsedSinceLastRenderUs);
    }

    @Override
    protected void onCodecInitialized(String name,
                                      long initializedTimestampMs,
                                      long initializationDurationMs) {
        super.onCodecInitialized(name, initializedTimestampMs, initializationDurationMs);
        MediaCodecInfo info = getCodecInfo();
        // A missing codec info counts as not secure; the value is only logged.
        boolean secure = info != null && info.secure;
        Log.d(TAG, ">>>>>> onCodecInitialized name=" + name + " isSecure=" + secure + " codecInfo=" + info);
    }

    @Override
    protected void onCodecReleased(String name) {
        Log.d(TAG, ">>>>>> onCodecReleased name=" + name + " mLcevcDecoder=" + mLcevcDecoder);
        super.onCodecReleased(name);
    }

    /**
     * Lets the LCEVC decoder track surface and enhancement mode changes sent to this renderer.
     */
    @Override
    public void handleMessage(int messageType, @Nullable Object message)
            throws ExoPlaybackException {
        Log.d(TAG, ">>>>>> handleMessage: messageType=" + messageType + " message=" + message);

        // Type 1 carries the output surface, 10002 is the decoder asking for the base codec's
        // surface, and 10001 carries a Boolean enhancement mode.
        switch (messageType) {
            case 1:
                // While the decoder is active, the surface stays with this renderer and the
                // decoder, and the codec gets its surface later through 10002. Otherwise the base
                // renderer handles the surface itself.
                if (mLcevcDecoder != null && !mLcevcDecoder.isInactive()) {
                    setOutput(message);
                } else {
                    super.handleMessage(messageType, message);
                }
                // Recorded in both branches, so onStarted and onEnabled pass the latest surface to
                // the decoder.
                mOutputSurface = (Surface) message;

                break;
            case 10002:
                // Pass the message down to the mediacodec, so it knows which surface to use
                super.handleMessage(1, message);
                break;
            case 10001:
                if (mLcevcDecoder != null) {
                    // The renderer's current state goes along with the flag so the decoder can act
                    // according to whether playback is running.
                    mLcevcDecoder.setVideoEnhancementMode(this.getState(), (Boolean) message);
                }
                break;
            default:
                super.handleMessage(messageType, message);
        }
    }

    /**
     * Repeats the base renderer's surface-change bookkeeping without touching the codec, then
     * always forwards the surface to the decoder. Any output that is not a Surface is treated as
     * null.
     */
    protected void setOutput(@Nullable Object output) {
        Surface surface = output instanceof Surface ? (Surface)output : null;
        // A new non-null surface clears first-frame state and, when started, sets a joining
        // deadline; a null surface also clears the reported video size.
        if (mOutputSurface != surface) {
            mOutputSurface = surface;
            frameReleaseHelper.onSurfaceChanged(surface);
            haveReportedFirstFrameRenderedForCurrentSurface = false;
            if (surface != null) {
                maybeRenotifyVideoSizeChanged();
                clearRenderedFirstFrame();
                if (getState() == STATE_STARTED) {
                    setJoiningDeadlineMs();
                }
            } else {
                clearReportedVideoSize();
                clearRenderedFirstFrame();
            }
        } else if (surface != null) {
            maybeRenotifyVideoSizeChanged();
            maybeRenotifyRenderedFirstFrame();
        }
        mLcevcDecoder.setOutput(mOutputSurface);
    }

    @Override
    protected boolean shouldInitCodec(MediaCodecInfo codecInfo) {
        Log.d(TAG, ">>>>>> shouldInitCodec");
        // Always true, so a codec is initialized for every format that reaches this point.
        return true;
    }

    @Override
    protected MediaCodecAdapter.Configuration getMediaCodecConfiguration(
            MediaCodecInfo codecInfo,
            Format format,
            MediaCrypto crypto,
            float codecOperatingRate) {
        Log.d(TAG, "SECURITY: getMediaCodecConfiguration secure=" + codecInfo.secure +
                " crypto=" + crypto);
        String codecMimeType = codecInfo.codecMimeType;
        // Maximum width, height and input size are computed over all formats in the stream and
        // cached for canReuseCodec.
        mCodecMaxValues = getCodecMaxValues(codecInfo, format, getStreamFormats());
        MediaFormat mediaFormat =
                getMediaFormat(
                        format, codecMimeType, mCodecMaxValues, codecOperatingRate,
                        deviceNeedsNoPostProcessWorkaround, tunneling ? tunnelingAudioSessionId : 0);
        // The codec gets getSurface() here. The decoder's surface reaches it through message
        // 10002.
        return new MediaCodecAdapter.Configuration(codecInfo, mediaFormat, format, getSurface(), crypto, 0);
    }

    @Override
    protected DecoderReuseEvaluation canReuseCodec(MediaCodecInfo codecInfo,
                                                   Format oldFormat, Format newFormat) {
        // Starts from the codec's own evaluation and adds size limits from the cached maximum
        // values.
        DecoderReuseEvaluation evaluation = codecInfo.canReuseCodec(oldFormat, newFormat);
        int discardReasons = evaluation.discardReasons;
        // 0x100: maximum video resolution exceeded
        if (newFormat.width > mCodecMaxValues.width || newFormat.height > mCodecMaxValues.height) {
            discardReasons |= 0x100;
        }
        // 0x40: maximum input size exceeded
        if (getMaxInputSize(codecInfo, newFormat) > mCodecMaxValues.inputSize) {
            discardReasons |= 0x40;
        }
        // Any added discard reason forces the result to 0. Example: with cached maximum 1920x1080,
        // a 3840x2160 format sets 0x100 and the result becomes 0 whatever the codec reported.
        return new DecoderReuseEvaluation(
                codecInfo.name,
                oldFormat,
                newFormat,
                discardReasons != 0 ? 0 : evaluation.result,
                discardReasons);
    }

    @Override
    protected DecoderReuseEvaluation onInputFormatChanged(FormatHolder formatHolder)
            throws ExoPlaybackException {
        Log.d(TAG, ">>>>>> onInputFormatChanged: secure=" + (formatHolder.format.drmInitData != null));
        // The decoder sees the new format before the base renderer handles it.
        mLcevcDecoder.onInputFormatChanged(formatHolder.format);
        return super.onInputFormatChanged(formatHolder);
    }

    @Override
    protected void onQueueInputBuffer(DecoderInputBuffer buffer)
            throws ExoPlaybackException {
        MediaCodecInfo mediaCodecInfo = getCodecInfo();
        // The decoder sees each input buffer together with the active codec's info before the base
        // class queues it.
        mLcevcDecoder.onQueueInputBuffer(buffer, mediaCodecInfo);
        super.onQueueInputBuffer(buffer);
    }

    /**
     * Deliberately does not call super: codec-driven format changes are only logged. The base
     * handling runs only through outputFormatChanged when the decoder reports a resize.
     */
    @Override
    protected void onOutputFormatChanged(Format format, @Nullable MediaFormat mediaFormat) {
        Log.d(TAG, ">>>>>> onOutputFormatChanged");
    }

    @Override
    public final void onReset() {
        Log.d(TAG, ">>>>>> onReset mCurrentStreamIsSecure=" + mCurrentStreamIsSecure + " mNewStreamIsSecure=" + mNewStreamIsSecure);
        // The decoder is released before the base reset.
        release();
        super.onReset();
    }

    @Override
    protected void onStarted() {
        Log.d(TAG, ">>>>>> onStarted mCurrentStreamIsSecure=" + mCurrentStreamIsSecure);

        MediaCodecInfo mediaCodecInfo = getCodecInfo();
        // "unknown" is used when no codec is initialized yet.
        String codecName = mediaCodecInfo == null ? "unknown" : mediaCodecInfo.name;
        mLcevcDecoder.onStarted(codecName);
        // The decoder is started and given the current surface before the base renderer starts.
        mLcevcDecoder.setOutput(mOutputSurface);
        super.onStarted();
    }

    @Override
    protected void onStopped() {
        Log.d(TAG, ">>>>>> onStopped");
        mLcevcDecoder.onStopped();
        super.onStopped();
    }

    @Override
    protected void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs)
            throws ExoPlaybackException {
        Log.d(TAG, ">>>>>> onStreamChanged startPositionUs " + startPositionUs + " offsetUs " + offsetUs);

        super.onStreamChanged(formats, startPositionUs, offsetUs);
    }

    @Override
    protected void onEnabled(boolean joining, boolean mayRenderStartOfStream)
            throws ExoPlaybackException {
        Log.d(TAG, ">>>>>> onEnabled joining=" + joining + " mCurrentStreamIsSecure=" + mCurrentStreamIsSecure + " mNewStreamIsSecure=" + mNewStreamIsSecure + " mCurrentStreamIsWideBitdepth=" + mCurrentStreamIsWideBitdepth + " mNewStreamIsWideBitdepth=" + mNewStreamIsWideBitdepth);
        // A switch between protected and clear content, or between 8-bit and deeper content,
        // releases the decoder before the new flags are adopted.
        if (mNewStreamIsSecure != mCurrentStreamIsSecure
                || mNewStreamIsWideBitdepth != mCurrentStreamIsWideBitdepth){
            release();
            mCurrentStreamIsSecure = mNewStreamIsSecure;
            mCurrentStreamIsWideBitdepth = mNewStreamIsWideBitdepth;
        }
        // The decoder is enabled with the surface and the adopted flags before the base renderer
        // is enabled.
        mLcevcDecoder.onEnabled(joining, mayRenderStartOfStream, mOutputSurface, mCurrentStreamIsSecure,
                mCurrentStreamIsWideBitdepth);
        super.onEnabled(joining, mayRenderStartOfStream);
    }

    @Override
    public boolean isReady() {
        boolean currentTunneling = tunneling;
        tunneling = true;
        boolean isReady = super.isReady();
        tunneling = currentTunneling;
        return isReady;
    }

    @Override
    protected void onDisabled() {
        Log.d(TAG, ">>>>>> onDisabled");
        mLcevcDecoder.onDisabled();
        super.onDisabled();
    }

    @Override
    protected boolean flushOrReleaseCodec() {
        Log.d(TAG, ">>>>>> flushOrReleaseCodec");
        // The decoder is told first, and the base result (flushed or released) is returned
        // unchanged.
        mLcevcDecoder.flushOrReleaseCodec();
        return super.flushOrReleaseCodec();
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        Log.d(TAG, ">>>>>> onPositionReset positionUs=" + positionUs);
        // The decoder is told at the start and at the end of the base reset, so it can bracket the
        // reset.
        mLcevcDecoder.onPositionResetStart(positionUs, joining);
        super.onPositionReset(positionUs, joining);
        mLcevcDecoder.onPositionResetEnd();
    }

    private boolean isStarted() {
        // State value 2 counts as started; the drop and force-render paths depend on it.
        return this.getState() == 2;
    }

    @Override
    protected boolean processOutputBuffer(
            long positionUs,
            long elapsedRealtimeUs,
            MediaCodecAdapter codec,
            ByteBuffer buffer,
            int bufferIndex,
            int bufferFlags,
            int sampleCount,
            long bufferPresentationTimeUs,
            boolean isDecodeOnlyBuffer,
            boolean isLastBuffer,
            Format format)
            throws ExoPlaybackException {
        // The stream offset is captured at wrap time and becomes OutputBuffer.ptAdjust.
        OutputBuffer outputBuffer = new OutputBuffer(positionUs, elapsedRealtimeUs, codec, buffer,
                bufferIndex, bufferFlags, sampleCount, bufferPresentationTimeUs, isDecodeOnlyBuffer,
                isLastBuffer, format, getOutputStreamOffsetUs());
        return processOutputBuffer(outputBuffer);
    }

    /**
     * Order: record the first position, skip decode-only buffers, force processing, protect the
     * first frame, try dropping to a keyframe, try dropping this buffer, and otherwise give the
     * buffer to the decoder. A true result means the buffer was consumed.
     */
    private boolean processOutputBuffer(OutputBuffer outputBuffer) {
        try {
            // The first buffer seen while initialPositionUs holds this sentinel fixes the position
            // that is never dropped.
            if (initialPositionUs == -9223372036854775807L) {
                initialPositionUs = outputBuffer.positionUs;
            }

            // A decode-only buffer that is also the last buffer is not skipped and continues down
            // the path.
            if (outputBuffer.shouldSkipBuffer()) {
                // Discard decode-only buffers.
                outputBuffer.skip();
                return true;
            }

            if (outputBuffer.shouldProcess()) {
                // Until the decoder has rendered a first frame, or when started and a render is
                // forced, the drop checks are bypassed.
                return mLcevcDecoder.processOutputBuffer(outputBuffer);
            }

            // Do not drop the first frame
            if (!isStarted() || outputBuffer.positionUs == this.initialPositionUs) {
                // Returning false leaves the buffer with the codec to be offered again.
                return false;
            }

            // Don't drop buffers while a debugger is attached
            if (!Debug.isDebuggerConnected()) {

                // Try to drop this buffer to the next KEY
                if (outputBuffer.maybeDropToKeyframe()) {
                    Log.w(TAG, "maybeDropBuffersToKeyframe");
                    return false;
                }

                // Check if we should drop this buffer
                if (outputBuffer.shouldDrop()) {
                    outputBuffer.skipOrDrop();
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, including ExoPlaybackException from the keyframe drop, is wrapped as an
            // unchecked exception.
            throw new RuntimeException("Exception ", e);
        }

        return mLcevcDecoder.processOutputBuffer(outputBuffer);
    }

    /**
     * Marked synchronized like renderOutputBuffer, so the two never release buffers at the same
     * time on one renderer.
     */
    @Override
    protected synchronized void renderOutputBufferV21(
            MediaCodecAdapter codec, int index, long presentationTimeUs, long releaseTimeNs) {
        // Renders through the same path as older API levels; the release time is not used.
        renderOutputBuffer(codec, index, presentationTimeUs);
    }

    @Override
    protected synchronized void renderOutputBuffer(
            MediaCodecAdapter codec, int index, long presentationTimeUs) {
        // The decoder is told the presentation time before the codec buffer is released for
        // rendering. A failure in either is logged as a flushed index, and the trace section still
        // ends.
        TraceUtil.beginSection("releaseOutputBuffer");
        try {
            mLcevcDecoder.renderOutputBuffer(presentationTimeUs);
            codec.releaseOutputBuffer(index, true);
        } catch (Exception e) {
            Log.d(TAG, Thread.currentThread() + " releaseOutputBuffer at index " + index + " previously flushed");
        }
        TraceUtil.endSection();
    }

    @Override
    protected int supportsFormat(MediaCodecSelector mediaCodecSelector, Format format)
            throws MediaCodecUtil.DecoderQueryException {
        // These two flags are what onEnabled later compares with the current stream. Example: a
        // 10-bit format gives bit depth 10 > 8, so the stream counts as wide.
        mNewStreamIsSecure = format.drmInitData != null;
        mNewStreamIsWideBitdepth = MediaCodecUtil.getCodecBitDepth(format) > 8;

        if (mLcevcDecoder == null) {
            Log.d(TAG, "SECURITY: no decoder object mNewStreamIsSecure="+mNewStreamIsSecure);
            return RendererCapabilities.create(FORMAT_UNSUPPORTED_TYPE);
        }

        // The device check here uses the stream's real security, unlike the constructor, and the
        // decoder is released on the rejected paths.
        if (mLcevcDecoder.isDisabled()  || isDeviceDisabled(mNewStreamIsSecure)) {
            Log.d(TAG, "SECURITY: unsupported/disabled device mNewStreamIsSecure="+ mNewStreamIsSecure);
            release();
            return RendererCapabilities.create(FORMAT_UNSUPPORTED_TYPE);
        }

        if (mNewStreamIsSecure && !mLcevcDecoder.canDecodeSecure(format.drmInitData)) {
            Log.d(TAG, "SECURITY: device doesnt support LCEVC decoding mNewStreamIsSecure="+ mNewStreamIsSecure);
            release();
            return RendererCapabilities.create(FORMAT_UNSUPPORTED_TYPE);
        }

        printCodecInfo(mediaCodecSelector, format);

        Log.d(TAG, "SECURITY: supportsFormat mNewStreamIsSecure="+ mNewStreamIsSecure);
        // Support is decided for the format the decoder wants the base codec to decode, not the
        // incoming format.
        return super.supportsFormat(mediaCodecSelector, mLcevcDecoder.getDesiredFormat(format));
    }

    /**
     * Logs only: it queries decoders with the current stream's security flag and lists each one's
     * color formats. Errors are logged and never fail supportsFormat.
     */
    private void printCodecInfo(MediaCodecSelector mediaCodecSelector, Format format) {
        try {
            boolean requiresSecureDecoder = mCurrentStreamIsSecure;
            List<MediaCodecInfo> infos = mediaCodecSelector.getDecoderInfos(format.sampleMimeType,
                    requiresSecureDecoder, false);
            for (MediaCodecInfo info : infos) {
                int[] colorFormats = info.capabilities.colorFormats;
                String formatStr =  Arrays.toString(colorFormats);
                Log.i(TAG, "Decoder '" + info.name + "' supports colorFormats " + formatStr);
            }

        } catch (Exception e) {
            Log.e(TAG, "printCodecInfo " + e.toString());
        }
    }

    /**
     * Runs the base output-format handling that the onOutputFormatChanged override suppresses.
     * Only onRenderResize calls it.
     */
    protected void outputFormatChanged(Format outputFormat, MediaFormat mediaFormat) {
        super.onOutputFormatChanged(outputFormat, mediaFormat);
    }

    /**
     * Snapshot of one codec output buffer with timing helpers. bufferPresentationTimeHandleUs
     * keeps the raw time passed in, and bufferPresentationTimeUs holds the value LcevcTimeHandle
     * converts it to.
     */
    protected class OutputBuffer {

        private long ptAdjust;
        long bufferPresentationTimeUs;
        MediaCodecAdapter codec;
        ByteBuffer buffer;
        int bufferIndex;
        int bufferFlags;
        int sampleCount;
        long bufferPresentationTimeHandleUs;
        boolean isDecodeOnlyBuffer;
        boolean isLastBuffer;
        Format format;
        long elapsedRealtimeUs;
        long positionUs;

        private OutputBuffer(
                long positionUs,
                long elapsedRealtimeUs,
                MediaCodecAdapter codec,
                ByteBuffer buffer,
                int bufferIndex,
                int bufferFlags,
                int sampleCount,
                long bufferPresentationTimeUs,
                boolean isDecodeOnlyBuffer,
                boolean isLastBuffer,
                Format format,
                long ptAdjust) {
            this.positionUs = positionUs;
            this.elapsedRealtimeUs = elapsedRealtimeUs;
            this.codec = codec;
            this.buffer = buffer;
            this.bufferIndex = bufferIndex;
            this.bufferFlags = bufferFlags;
            this.sampleCount = sampleCount;
            this.bufferPresentationTimeHandleUs = bufferPresentationTimeUs;
            this.isDecodeOnlyBuffer = isDecodeOnlyBuffer;
            this.isLastBuffer = isLastBuffer;
            this.format = format;
            // Timing decisions use the converted time, while the skip and drop calls pass the raw
            // handle time to the codec.
            this.bufferPresentationTimeUs = LcevcTimeHandle.getTimeUs(bufferPresentationTimeUs);
            this.ptAdjust = ptAdjust;
        }

        public long getEarlyUs() {
            // Example: converted time 1,050,000 with position 1,000,000 gives 50,000 µs early; a
            // negative value means late.
            return bufferPresentationTimeUs - positionUs;
        }

        public boolean shouldSkipBuffer() {
            return isDecodeOnlyBuffer && !isLastBuffer;
        }

        public boolean shouldProcess() {
            // elapsedRealtime is in milliseconds, so it is scaled to microseconds to match
            // lastRenderRealtimeUs.
            long elapsedRealtimeNowUs = SystemClock.elapsedRealtime() * 1000;
            boolean forceRendeBuffer = shouldForceRenderOutputBuffer(getEarlyUs(), elapsedRealtimeNowUs - lastRenderRealtimeUs);
            // Any buffer is processed until the decoder reports a first rendered frame; after
            // that, only a forced render while started qualifies.
            return !mLcevcDecoder.isFirstFrameRendered() || (isStarted() && forceRendeBuffer);
        }

        public boolean shouldDrop() {
            return shouldDropOutputBuffer(getEarlyUs(), elapsedRealtimeUs, isLastBuffer);
        }

        private boolean treatDroppedBuffersAsSkipped() {
            // A set joining deadline makes dropped buffers count as skipped.
            return joiningDeadlineMs != -9223372036854775807L;
        }

        public void skip() {
            // Decode-only buffers are always counted as skipped, with the stream offset taken off
            // the time.
            skip(true, ptAdjust);
        }

        public void skipOrDrop() {
            // Drops pass an adjustment of 0, so the raw handle time goes to the skip or drop call.
            skip(treatDroppedBuffersAsSkipped(), 0);
        }

        private void skip(boolean inset, long ptAdjust) {
            // The decoder is told about every skip or drop before the codec buffer is released.
            mLcevcDecoder.decodeSkip(bufferPresentationTimeHandleUs);
            if (inset) {
                skipOutputBuffer(codec, bufferIndex, bufferPresentationTimeHandleUs - ptAdjust);
            } else {
                dropOutputBuffer(codec, bufferIndex, bufferPresentationTimeHandleUs - ptAdjust);
            }
        }

        public boolean maybeDropToKeyframe() throws ExoPlaybackException {
            boolean treatDroppedBuffersAsSkipped = joiningDeadlineMs != -9223372036854775807L;
            // The base keyframe drop runs only when the decoder's policy asks for it, because &&
            // short-circuits.
            return shouldDropBuffersToKeyframe(getEarlyUs(), elapsedRealtimeUs, isLastBuffer) &&
                    maybeDropBuffersToKeyframe(positionUs, treatDroppedBuffersAsSkipped);
        }

        public long getPresentationTimeUs() {
            // Example: handle time 5,000,000 with offset 1,000,000 gives 4,000,000.
            return bufferPresentationTimeHandleUs - ptAdjust;
        }

    }

    /**
     * Receives decoder callbacks and maps them onto base renderer state, counters and event
     * dispatch.
     */
    protected class DecoderEventListener implements LcevcDecoderEventListener {

        @Override
        public void onEnhancementStateChanged(VideoListener.VideoEnhancementState state) {
            eventDispatcher.videoEnhancementStateChanged(state);
        }

        @Override
        public void onDropFrame(int count) {
            // Drops made inside the decoder feed the same counters as drops made here.
            updateDroppedBufferCounters(count);
        }

        @Override
        public void onSurfaceChanged(Surface surface) {
            try {
                // Goes through handleMessage case 10002, so the codec switches to the surface the
                // decoder supplies.
                LcevcMediaCodecVideoRenderer.this.handleMessage(10002, surface);
            } catch (Exception e) {
                Log.e(TAG, "Could not send MSG_SET_BASE_VIDEO_OUTPUT: " + e.toString());
            }
        }

        @Override
        public void onBufferRender(int bufferIndex, long renderTimeUs) {
            MediaCodecAdapter codec = getCodec();

            // On API 21 and above, the current elapsed time is passed as the release time, which
            // renderOutputBufferV21 does not use.
            if (Util.SDK_INT >= 21) {
                renderOutputBufferV21(codec, bufferIndex, renderTimeUs, SystemClock.elapsedRealtimeNanos());
            } else {
                renderOutputBuffer(codec, bufferIndex, renderTimeUs);
            }
        }

        @Override
        public void onRenderCompleted(long renderRealtimeUs) {
            // The force-render check in OutputBuffer.shouldProcess measures time since this value.
            lastRenderRealtimeUs = renderRealtimeUs;
            decoderCounters.renderedOutputBufferCount += 1;
            // A completed render counts one rendered buffer and resets the run of consecutive
            // drops.
            consecutiveDroppedFrameCount = 0;
        }

        @Override
        public void onRenderResize(MediaFormat mediaFormat, LcevcCoreDecoder.RenderParams renderParams) {
            try {
                // Propagate the format update message
                outputFormatChanged(renderParams.outputFormat, mediaFormat);

                // Set the new dimensions
                maybeNotifyVideoSizeChanged();

                // Set the new intrinsics in the decoder
                mLcevcDecoder.resizeOutput(currentWidth, currentHeight);
            } catch (Exception e) {
                // Ignored
            }
        }

        @Override
        public void onFrameRendered(long timestampUs, long renderTimeNs, Format format) {
            if (format == null) {
                // Frames without a format are reported and skipped.
                Log.e(TAG, "PTS " + timestampUs + " Missing format");
                return;
            }

            // A media format is built from the frame's Format for the metadata listener.
            notifyFrameMetadataListener(
                    timestampUs, renderTimeNs, format, MediaFormatUtil.createMediaFormatFromFormat(format));
        }

        @Override
        public void onMaybeFirstBaseDecodedFrame() {
            try
            {
                // Wrapped because the listener callback cannot throw checked exceptions.
                maybeNotifyRenderedFirstFrame();
            } catch (Exception e)
            {
                throw new RuntimeException("Exception ", e);
            }
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    private boolean isDeviceDisabled(boolean secure) {
        // The device model comes from a system property, which is an empty string if it cannot be
        // read.
        String property = getSystemProperty("ro.product.model");

        boolean disabled = false;
        // Without a controller, the device is never considered disabled.
        if (mDeviceController == null) {
            disabled = false;
        } else {
            disabled = mDeviceController.isDeviceDisabled(property, Util.SDK_INT, secure);
        }

        Log.d(TAG, "isDeviceDisabled=" + disabled +
                ", deviceModel='" + property + "'" +
                ", API=" + Util.SDK_INT +
                " secure=" + secure);

        return disabled;
    }

    /**
     * Reads a system property by reflection on android.os.SystemProperties.get. Any failure is
     * swallowed and leaves the empty default.
     */
    public static String getSystemProperty(String propertyName) {
        String propertyValue = "";
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class[] { String.class });
            // The method is static, so the receiver passed to invoke is ignored.
            propertyValue = (String) get.invoke(c, new Object[] { propertyName });
        } catch (final Exception e) {
        }
        return propertyValue;
    }
}

// Stand-in for the player fork's MediaCodecVideoRenderer: the members LcevcMediaCodecVideoRenderer
// uses (widened by the fork) and its output surface; its codec is the base renderer's.
package com.briroren.android.exoplayer2.video;

import android.content.Context;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import com.briroren.android.exoplayer2.C;
import com.briroren.android.exoplayer2.ExoPlaybackException;
import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.FormatHolder;
import com.briroren.android.exoplayer2.RendererCapabilities;
import com.briroren.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.briroren.android.exoplayer2.util.MediaFormatUtil;

/** A video renderer that decodes with a MediaCodec and renders to a surface. */
public abstract class MediaCodecVideoRenderer extends MediaCodecRenderer {

    private static final int MSG_SET_VIDEO_OUTPUT = 1;

    /** The largest size and input size of the formats of a stream. */
    protected static final class CodecMaxValues {
        public final int width;
        public final int height;
        public final int inputSize;

        public CodecMaxValues(int width, int height, int inputSize) {
            this.width = width;
            this.height = height;
            this.inputSize = inputSize;
        }
    }

    protected final VideoFrameReleaseHelper frameReleaseHelper;
    protected final VideoRendererEventListener.EventDispatcher eventDispatcher;
    /**
     * Fixed at false here; ExoPlayer's renderer sets this workaround from a list of device models.
     */
    protected final boolean deviceNeedsNoPostProcessWorkaround = false;
    private final long allowedJoiningTimeMs;

    private Surface surface;
    private boolean renderedFirstFrame;
    protected boolean haveReportedFirstFrameRenderedForCurrentSurface;
    protected boolean tunneling;
    protected int tunnelingAudioSessionId;
    protected long initialPositionUs = C.TIME_UNSET;
    protected long lastRenderRealtimeUs;
    protected long joiningDeadlineMs = C.TIME_UNSET;
    protected int consecutiveDroppedFrameCount;
    protected int currentWidth = Format.NO_VALUE;
    protected int currentHeight = Format.NO_VALUE;
    private float currentPixelWidthHeightRatio = Format.NO_VALUE;
    private VideoSize reportedVideoSize;

    public MediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector,
            long allowedJoiningTimeMs, boolean enableDecoderFallback, Handler eventHandler,
            VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        // The enableDecoderFallback and maxDroppedFramesToNotify arguments are ignored, so this
        // renderer never sends dropped-frame events.
        super(C.TRACK_TYPE_VIDEO, mediaCodecSelector);
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        frameReleaseHelper = new VideoFrameReleaseHelper(context);
        eventDispatcher = new VideoRendererEventListener.EventDispatcher(eventHandler, eventListener);
    }

    protected abstract boolean shouldDropOutputBuffer(long earlyUs, long elapsedRealtimeUs,
            boolean isLastBuffer);

    protected abstract boolean shouldDropBuffersToKeyframe(long earlyUs, long elapsedRealtimeUs,
            boolean isLastBuffer);

    protected abstract boolean shouldForceRenderOutputBuffer(long earlyUs,
            long elapsedSinceLastRenderUs);

    protected abstract void renderOutputBuffer(MediaCodecAdapter codec, int index,
            long presentationTimeUs);

    protected abstract void renderOutputBufferV21(MediaCodecAdapter codec, int index,
            long presentationTimeUs, long releaseTimeNs);

    /** Supported when the platform has a decoder for the format's MIME type. */
    @Override
    protected int supportsFormat(MediaCodecSelector mediaCodecSelector, Format format)
            throws MediaCodecUtil.DecoderQueryException {
        // Only asks whether any decoder lists the MIME type; ExoPlayer's renderer also checks the
        // decoder's profile, level and size support.
        boolean hasDecoder = format.sampleMimeType != null
                && !mediaCodecSelector.getDecoderInfos(format.sampleMimeType, false, false).isEmpty();
        return RendererCapabilities.create(hasDecoder ? FORMAT_HANDLED : FORMAT_UNSUPPORTED_SUBTYPE);
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == MSG_SET_VIDEO_OUTPUT) {
            setOutput(message);
        } else {
            super.handleMessage(messageType, message);
        }
    }

    private void setOutput(Object output) {
        // Unlike ExoPlayer, this does not hand a new surface to a running codec or reinitialise
        // the codec, and it creates no placeholder surface for a null output.
        Surface surface = output instanceof Surface ? (Surface) output : null;
        if (this.surface != surface) {
            this.surface = surface;
            frameReleaseHelper.onSurfaceChanged(surface);
            haveReportedFirstFrameRenderedForCurrentSurface = false;
            clearRenderedFirstFrame();
        }
    }

    protected Surface getSurface() {
        return surface;
    }

    @Override
    protected DecoderReuseEvaluation onInputFormatChanged(FormatHolder formatHolder)
            throws ExoPlaybackException {
        DecoderReuseEvaluation evaluation = super.onInputFormatChanged(formatHolder);
        eventDispatcher.inputFormatChanged(formatHolder.format, evaluation);
        return evaluation;
    }

    /** Takes the output size from the media format's crop, else from the format. */
    protected void onOutputFormatChanged(Format format, MediaFormat mediaFormat) {
        boolean hasCrop = mediaFormat != null && mediaFormat.containsKey("crop-right")
                && mediaFormat.containsKey("crop-left") && mediaFormat.containsKey("crop-bottom")
                && mediaFormat.containsKey("crop-top");
        // Rotation is ignored here; ExoPlayer swaps width and height for 90 or 270 degree
        // rotations on API 21 and later.
        currentWidth = hasCrop ? mediaFormat.getInteger("crop-right") - mediaFormat.getInteger("crop-left") + 1
                : format.width;
        currentHeight = hasCrop ? mediaFormat.getInteger("crop-bottom") - mediaFormat.getInteger("crop-top") + 1
                : format.height;
        currentPixelWidthHeightRatio = format.pixelWidthHeightRatio;
    }

    @Override
    protected void onStarted() {
        consecutiveDroppedFrameCount = 0;
        lastRenderRealtimeUs = SystemClock.elapsedRealtime() * 1000;
    }

    @Override
    protected void onStopped() {
        // Only clears the joining deadline; ExoPlayer's renderer also reports dropped frames and
        // the frame processing offset here.
        joiningDeadlineMs = C.TIME_UNSET;
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        super.onPositionReset(positionUs, joining);
        clearRenderedFirstFrame();
        initialPositionUs = C.TIME_UNSET;
        consecutiveDroppedFrameCount = 0;
        if (joining) {
            setJoiningDeadlineMs();
        } else {
            joiningDeadlineMs = C.TIME_UNSET;
        }
    }

    @Override
    protected void onDisabled() {
        clearReportedVideoSize();
        clearRenderedFirstFrame();
        haveReportedFirstFrameRenderedForCurrentSurface = false;
        super.onDisabled();
    }

    /** No frame metadata listener can be set on the stand-in, so there is nobody to tell. */
    protected void notifyFrameMetadataListener(long presentationTimeUs, long releaseTimeNs,
            Format format, MediaFormat mediaFormat) {}

    protected void clearRenderedFirstFrame() {
        renderedFirstFrame = false;
    }

    protected void setJoiningDeadlineMs() {
        joiningDeadlineMs = allowedJoiningTimeMs > 0
                ? SystemClock.elapsedRealtime() + allowedJoiningTimeMs : C.TIME_UNSET;
    }

    protected void clearReportedVideoSize() {
        reportedVideoSize = null;
    }

    protected void maybeNotifyVideoSizeChanged() {
        if ((currentWidth != Format.NO_VALUE || currentHeight != Format.NO_VALUE)
                && (reportedVideoSize == null || reportedVideoSize.width != currentWidth
                        || reportedVideoSize.height != currentHeight
                        || reportedVideoSize.pixelWidthHeightRatio != currentPixelWidthHeightRatio)) {
            // Unapplied rotation is always reported as 0 here; below API 21, ExoPlayer reports the
            // format's rotation.
            reportedVideoSize = new VideoSize(currentWidth, currentHeight, 0, currentPixelWidthHeightRatio);
            eventDispatcher.videoSizeChanged(reportedVideoSize);
        }
    }

    protected void maybeRenotifyVideoSizeChanged() {
        if (reportedVideoSize != null) {
            eventDispatcher.videoSizeChanged(reportedVideoSize);
        }
    }

    protected void maybeNotifyRenderedFirstFrame() {
        renderedFirstFrame = true;
        if (!haveReportedFirstFrameRenderedForCurrentSurface) {
            haveReportedFirstFrameRenderedForCurrentSurface = true;
            eventDispatcher.renderedFirstFrame(surface);
        }
    }

    protected void maybeRenotifyRenderedFirstFrame() {
        if (renderedFirstFrame) {
            eventDispatcher.renderedFirstFrame(surface);
        }
    }

    /** Returns false: the stand-in skips no samples to reach a keyframe. */
    protected boolean maybeDropBuffersToKeyframe(long positionUs,
            boolean treatDroppedBuffersAsSkipped) throws ExoPlaybackException {
        return false;
    }

    protected void skipOutputBuffer(MediaCodecAdapter codec, int index, long presentationTimeUs) {
        codec.releaseOutputBuffer(index, false);
        decoderCounters.skippedOutputBufferCount++;
    }

    protected void dropOutputBuffer(MediaCodecAdapter codec, int index, long presentationTimeUs) {
        codec.releaseOutputBuffer(index, false);
        updateDroppedBufferCounters(1);
    }

    protected void updateDroppedBufferCounters(int droppedBufferCount) {
        decoderCounters.droppedBufferCount += droppedBufferCount;
        consecutiveDroppedFrameCount += droppedBufferCount;
        decoderCounters.maxConsecutiveDroppedBufferCount =
                Math.max(consecutiveDroppedFrameCount, decoderCounters.maxConsecutiveDroppedBufferCount);
    }

    /** Returns the largest size and input size of the stream's formats. */
    protected CodecMaxValues getCodecMaxValues(MediaCodecInfo codecInfo, Format format,
            Format[] streamFormats) {
        // Takes the maximum over every stream format, without ExoPlayer's check that the codec can
        // switch to that format and without its larger guessed size for adaptive playback.
        int width = format.width;
        int height = format.height;
        int inputSize = getMaxInputSize(codecInfo, format);
        for (Format streamFormat : streamFormats) {
            width = Math.max(width, streamFormat.width);
            height = Math.max(height, streamFormat.height);
            inputSize = Math.max(inputSize, getMaxInputSize(codecInfo, streamFormat));
        }
        return new CodecMaxValues(width, height, inputSize);
    }

    /** Returns the media format a codec is configured with for the format. */
    protected MediaFormat getMediaFormat(Format format, String codecMimeType,
            CodecMaxValues codecMaxValues, float codecOperatingRate,
            boolean deviceNeedsNoPostProcessWorkaround, int tunnelingAudioSessionId) {
        MediaFormat mediaFormat = MediaFormatUtil.createMediaFormatFromFormat(format);
        mediaFormat.setString(MediaFormat.KEY_MIME, codecMimeType);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_WIDTH, codecMaxValues.width);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_HEIGHT, codecMaxValues.height);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, codecMaxValues.inputSize);
        if (codecOperatingRate != Format.NO_VALUE) {
            // Set at any SDK level; ExoPlayer sets the operating rate only from API 23.
            mediaFormat.setFloat(MediaFormat.KEY_OPERATING_RATE, codecOperatingRate);
        }
        if (deviceNeedsNoPostProcessWorkaround) {
            mediaFormat.setInteger("no-post-process", 1);
        }
        if (tunnelingAudioSessionId != 0) {
            mediaFormat.setFeatureEnabled(CodecCapabilities.FEATURE_TunneledPlayback, true);
            mediaFormat.setInteger(MediaFormat.KEY_AUDIO_SESSION_ID, tunnelingAudioSessionId);
        }
        return mediaFormat;
    }

    /** Returns the format's maximum input size, else half the size of its raw 4:2:0 frame. */
    protected static int getMaxInputSize(MediaCodecInfo codecInfo, Format format) {
        if (format.maxInputSize != Format.NO_VALUE) {
            return format.maxInputSize;
        }
        // Uses a compression ratio of 2 for every MIME type and ignores codecInfo, so 1920x1080
        // gives 1555200 bytes; ExoPlayer picks the ratio and macroblock rounding by MIME type, for
        // example 4 for HEVC and VP9.
        return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
                ? Format.NO_VALUE : format.width * format.height * 3 / 4;
    }
}

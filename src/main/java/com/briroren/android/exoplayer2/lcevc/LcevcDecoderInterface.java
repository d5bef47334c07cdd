/*
 * Contract through which the renderer drives an LCEVC decoder. It covers the lifecycle (enabled,
 * started, stopped, disabled, released), position resets, input queueing, output buffer
 * processing, output sizing, and the drop/force-render decisions. LcevcDecoderFactory returns one
 * of three implementations behind this type.
 */
package com.briroren.android.exoplayer2.lcevc;

import android.view.Surface;

import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.decoder.DecoderInputBuffer;
import com.briroren.android.exoplayer2.drm.DrmInitData;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecInfo;

public interface LcevcDecoderInterface {
    void release();
    boolean isDisabled();
    void setVideoEnhancementMode(int mode, boolean refresh);
    boolean isFirstFrameRendered();
    void onStopped();
    void onStarted(String lcevcLevel);
    void addListener(LcevcDecoderEventListener eventListener);
    void setOutput(Surface surface);
    void decodeSkip(long positionUs);
    /**
     * The timing decisions take how early the buffer is and the current elapsed realtime, both in
     * microseconds as the parameter names state.
     */
    boolean shouldForceRenderOutputBuffer(long earlyUs, long elapsedRealtimeUs);
    boolean shouldDropOutputBuffer(long earlyUs, long elapsedRealtimeUs, boolean isLastOutputBuffer);
    boolean shouldDropBuffersToKeyframe(
            long earlyUs, long elapsedRealtimeUs, boolean isLastOutputBuffer);
    Format getDesiredFormat(Format inputFormat);
    void onDisabled();
    void flushOrReleaseCodec();
    void onPositionResetStart(long positionUs, boolean resetLastFrame);
    void onPositionResetEnd();
    void onEnabled(
            boolean joining,
            boolean mayRenderStartOfStream,
            Surface surface,
            boolean ffw,
            boolean hasOutputSurface);
    boolean isInactive();
    boolean processOutputBuffer(LcevcMediaCodecVideoRenderer.OutputBuffer outputBuffer);
    boolean canDecodeSecure(DrmInitData drmInitData);
    void maybeOutputSizeChanged(int width, long height, LcevcCoreDecoder.RenderParams renderParams);
    void onQueueInputBuffer(DecoderInputBuffer buffer, MediaCodecInfo codecInfo);
    void resizeOutput(int width, int height);
    void onInputFormatChanged(Format inputFormat);
    /**
     * The default does nothing, so implementations without a separate render step need not
     * override it.
     */
    default void renderOutputBuffer(long presentationTimeUs){};
}

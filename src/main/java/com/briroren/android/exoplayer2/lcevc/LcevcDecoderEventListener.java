/*
 * Callbacks a decoder sends to listeners registered through LcevcDecoderInterface.addListener:
 * render progress and completion, output resize, dropped frames, surface changes, first base
 * frame, enhancement state, and per-frame render timing.
 */
package com.briroren.android.exoplayer2.lcevc;

import android.media.MediaFormat;
import android.view.Surface;

import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.video.VideoListener;

public interface LcevcDecoderEventListener {
    void onBufferRender(int bufferSize, long bufferRendered);
    void onRenderCompleted(long lastDecodeTimeUs);
    void onRenderResize(MediaFormat inputFormat, LcevcCoreDecoder.RenderParams params);
    void onDropFrame(int droppedFrames);
    void onSurfaceChanged(Surface surface);
    void onMaybeFirstBaseDecodedFrame();
    void onEnhancementStateChanged(VideoListener.VideoEnhancementState state);
    void onFrameRendered(long presentationTimeUs, long releaseTimeNs, Format format);
}

// Stand-in for the player fork's VideoRendererEventListener, with the fork's enhancement state event.
package com.briroren.android.exoplayer2.video;

import android.os.Handler;

import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.decoder.DecoderReuseEvaluation;

/** Listener of a video renderer's events. */
public interface VideoRendererEventListener {

    default void onVideoInputFormatChanged(Format format,
            DecoderReuseEvaluation decoderReuseEvaluation) {}

    default void onVideoSizeChanged(VideoSize videoSize) {}

    default void onRenderedFirstFrame(Object output, long renderTimeMs) {}

    default void onVideoEnhancementStateChanged(
            VideoListener.VideoEnhancementState videoEnhancementState) {}

    /** Posts a renderer's events to a listener on the handler's thread. */
    final class EventDispatcher {
        private final Handler handler;
        private final VideoRendererEventListener listener;

        public EventDispatcher(Handler handler, VideoRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public void inputFormatChanged(Format format, DecoderReuseEvaluation evaluation) {
            post(() -> listener.onVideoInputFormatChanged(format, evaluation));
        }

        public void videoSizeChanged(VideoSize videoSize) {
            post(() -> listener.onVideoSizeChanged(videoSize));
        }

        public void renderedFirstFrame(Object output) {
            long renderTimeMs = android.os.SystemClock.elapsedRealtime();
            post(() -> listener.onRenderedFirstFrame(output, renderTimeMs));
        }

        public void videoEnhancementStateChanged(VideoListener.VideoEnhancementState state) {
            post(() -> listener.onVideoEnhancementStateChanged(state));
        }

        private void post(Runnable event) {
            // Drops the event when the handler or the listener is null, whereas ExoPlayer's
            // dispatcher throws at construction when a listener comes without a handler.
            if (handler != null && listener != null) {
                handler.post(event);
            }
        }
    }
}

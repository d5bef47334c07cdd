/*
 * Extends the base player so that it can pass an LCEVC JSON configuration into renderer creation
 * and switch video enhancement on or off. It also swaps in its own component listener, which
 * rebuilds the stored videoFormat whenever the input format or the decoded size changes. On each
 * such rebuild, width and height come from the most recent size report rather than from the input
 * format. Enhancement state changes go to each registered video listener.
 */
package com.briroren.android.exoplayer2;

import android.content.Context;
import android.os.Handler;

import com.briroren.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.briroren.android.exoplayer2.util.Assertions;
import com.briroren.android.exoplayer2.util.Log;
import com.briroren.android.exoplayer2.video.VideoListener;
import com.briroren.android.exoplayer2.video.VideoSize;

/**
 * An extension of {@link SimpleExoPlayer} that allows the video enhancements defined by the
 * LCEVC standard to be controlled.
 */
public class LcevcSimpleExoPlayer extends SimpleExoPlayer {

    public static class Builder extends SimpleExoPlayer.Builder {

        /**
         * Stays null unless setJsonConfig is called; createRenderers passes it as its final
         * argument.
         */
        private String jsonConfig = null;

        public Builder(Context context, RenderersFactory renderersFactory) {
            super(context, renderersFactory);
        }

        /**
         * Sets the json configuration for LCEVC playback.
         * @param jsonConfig The json configuration.
         * @return This builder.
         */
        public SimpleExoPlayer.Builder setJsonConfig(String jsonConfig) {
            // Configuration is only accepted before build; after build has run, checkState throws.
            Assertions.checkState(!buildCalled);
            this.jsonConfig = jsonConfig;
            return this;
        }

        @Override
        public SimpleExoPlayer build() {
            Assertions.checkState(!buildCalled);
            // The flag is set before construction, so a second build call fails the check above.
            buildCalled = true;
            return new LcevcSimpleExoPlayer(this);
        }
    }

    protected class ComponentListener extends SimpleExoPlayer.ComponentListener {
        @Override
        public void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
            Log.d(TAG, "onVideoInputFormatChanged format=" + format.toString());

            // preserve the size dimensions from onVideoSizeChanged
            videoFormat = new Format.Builder()
                                .setId(format.id)
                                .setLabel(format.label)
                                .setSelectionFlags(format.selectionFlags)
                                .setRoleFlags(format.roleFlags)
                                .setAverageBitrate(format.bitrate)
                                .setPeakBitrate(format.bitrate)
                                .setCodecs(format.codecs)
                                .setMetadata(format.metadata)
                                .setContainerMimeType(format.containerMimeType)
                                .setSampleMimeType(format.sampleMimeType)
                                .setInitializationData(format.initializationData)
                                .setWidth((videoFormat != null) ? videoFormat.width: format.width)
                                .setHeight((videoFormat != null) ? videoFormat.height: format.height)
                                .setFrameRate(format.frameRate)
                                .build();

            // Width and height come from the earlier videoFormat whenever one exists, so a
            // 1920x1080 size report survives a later input format that says 960x540. Only the
            // first format, when videoFormat is still null, supplies its own dimensions. Peak
            // bitrate is copied from the format's single bitrate value.
            super.onVideoInputFormatChanged(videoFormat, decoderReuseEvaluation);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            Log.d(TAG, "onVideoSizeChanged " + videoSize.width + "x" + videoSize.height
                    + " urd=" + videoSize.unappliedRotationDegrees + " par=" + videoSize.pixelWidthHeightRatio);

            // This reads fields of videoFormat, so it relies on an earlier
            // onVideoInputFormatChanged having set it. Only the width and height change, to the
            // reported size.
            videoFormat = new Format.Builder()
                    .setId(videoFormat.id)
                    .setLabel(videoFormat.label)
                    .setSelectionFlags(videoFormat.selectionFlags)
                    .setRoleFlags(videoFormat.roleFlags)
                    .setAverageBitrate(videoFormat.bitrate)
                    .setPeakBitrate(videoFormat.bitrate)
                    .setCodecs(videoFormat.codecs)
                    .setMetadata(videoFormat.metadata)
                    .setContainerMimeType(videoFormat.containerMimeType)
                    .setSampleMimeType(videoFormat.sampleMimeType)
                    .setInitializationData(videoFormat.initializationData)
                    .setWidth(videoSize.width)
                    .setHeight(videoSize.height)
                    .setFrameRate(videoFormat.frameRate)
                    .build();

            super.onVideoSizeChanged(videoSize);
        }

        @Override
        public void onVideoEnhancementStateChanged(VideoListener.VideoEnhancementState videoEnhancementState) {
            Log.d(TAG, "onVideoEnhancementStateChanged: " + videoEnhancementState.toString());

            // The enhancement state is not passed to the superclass; only these listeners receive
            // it, in iteration order.
            for(VideoListener l : videoListeners) {
                l.onVideoEnhancementChanged(videoEnhancementState);
            }
        }
    }

    private static final String TAG = "LcevcSimpleExoPlayer";


    protected LcevcSimpleExoPlayer(Builder builder) {
        super(builder);
    }

    @Override
    protected SimpleExoPlayer.ComponentListener createComponentListener() {
        // Gives the player this subclass's listener, so the overrides above handle video format,
        // size and enhancement events.
        return new ComponentListener();
    }

    @Override
    protected Renderer[] createRenderers(SimpleExoPlayer.Builder builder, Handler eventHandler) {
        // The same listener fills all four listener arguments. The JSON configuration is read only
        // when the builder is this subclass's Builder; any other SimpleExoPlayer.Builder passes
        // null.
        return builder.renderersFactory.createRenderers(
                eventHandler,
                componentListener,
                componentListener,
                componentListener,
                componentListener,
                "",
                (builder instanceof Builder) ? ((Builder)builder).jsonConfig : null);
    }

    /**
     * Sets the video enhancement mode
     * @param enable Whether to enable the video enhancements.
     */
    public void setVideoEnhancementMode(boolean enable) {
        // This must run on the application thread; verifyApplicationThread checks that before any
        // message is sent.
        verifyApplicationThread();

        for (Renderer renderer : renderers) {
            // Only renderers whose track type is video receive the message. The payload is the
            // enable flag, and every other renderer is left alone.
            if (renderer.getTrackType() == C.TRACK_TYPE_VIDEO) {
                player.createMessage(renderer).setType(10001).setPayload(enable).send();
            }
        }
    }
}

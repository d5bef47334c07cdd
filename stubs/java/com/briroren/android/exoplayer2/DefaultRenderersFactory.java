// Stand-in for the player fork's DefaultRenderersFactory: builds the LCEVC video renderer only.
package com.briroren.android.exoplayer2;

import android.content.Context;
import android.os.Handler;

import com.briroren.android.exoplayer2.audio.AudioRendererEventListener;
import com.briroren.android.exoplayer2.lcevc.LcevcMediaCodecVideoRenderer;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.briroren.android.exoplayer2.metadata.MetadataOutput;
import com.briroren.android.exoplayer2.text.TextOutput;
import com.briroren.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Builds the player's renderers: here the LCEVC video renderer. */
public class DefaultRenderersFactory implements RenderersFactory {

    /** Modes for using extension renderers. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtensionRendererMode {}

    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    private static final long ALLOWED_VIDEO_JOINING_TIME_MS = 5000;
    private static final int MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY = 50;

    private final Context context;
    private @ExtensionRendererMode int extensionRendererMode = EXTENSION_RENDERER_MODE_OFF;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    /** Sets the extension renderer mode; the stand-in has no extension renderers to apply it to. */
    public DefaultRenderersFactory setExtensionRendererMode(@ExtensionRendererMode int mode) {
        extensionRendererMode = mode;
        return this;
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler,
            VideoRendererEventListener videoRendererEventListener,
            AudioRendererEventListener audioRendererEventListener,
            TextOutput textRendererOutput,
            MetadataOutput metadataRendererOutput,
            String configXml,
            String jsonConfig) {
        // The stub returns this single video renderer and ignores the audio, text and metadata
        // outputs, whereas ExoPlayer's factory also builds audio, text and metadata renderers and
        // applies the extension mode.
        return new Renderer[] {
            new LcevcMediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT,
                    ALLOWED_VIDEO_JOINING_TIME_MS, false, eventHandler, videoRendererEventListener,
                    MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY, configXml, jsonConfig)
        };
    }
}

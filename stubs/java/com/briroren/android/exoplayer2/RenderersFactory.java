// Stand-in for the player fork's RenderersFactory, with the fork's LCEVC arguments.
package com.briroren.android.exoplayer2;

import android.os.Handler;

import com.briroren.android.exoplayer2.audio.AudioRendererEventListener;
import com.briroren.android.exoplayer2.metadata.MetadataOutput;
import com.briroren.android.exoplayer2.text.TextOutput;
import com.briroren.android.exoplayer2.video.VideoRendererEventListener;

/** Builds the renderers of a player. */
public interface RenderersFactory {

    /**
     * @param configXml The shared EGL context of the LCEVC decoder, as a decimal string ("" for none).
     * @param jsonConfig The LCEVC JSON configuration file, or null.
     */
    Renderer[] createRenderers(Handler eventHandler,
            VideoRendererEventListener videoRendererEventListener,
            AudioRendererEventListener audioRendererEventListener,
            TextOutput textRendererOutput,
            MetadataOutput metadataRendererOutput,
            String configXml,
            String jsonConfig);
}

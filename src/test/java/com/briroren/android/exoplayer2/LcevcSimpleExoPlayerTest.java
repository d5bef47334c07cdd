/*
 * Builds the LCEVC player from the app's own renderers factory. It checks that the first renderer
 * is the LCEVC video renderer and that the decoder factory logged the mode taken from the
 * configuration. It then checks that switching enhancement off and on reaches video listeners as
 * Disabled followed by Active.
 */
package com.briroren.android.exoplayer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.BriroRenDemoApplication;
import com.briroren.android.exoplayer2.lcevc.LcevcMediaCodecVideoRenderer;
import com.briroren.android.exoplayer2.video.VideoListener;
import com.briroren.android.exoplayer2.video.VideoListener.VideoEnhancementState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The LCEVC player as the app builds it, with the renderers of the app's factory. */
public class LcevcSimpleExoPlayerTest extends AppTest {

    @Test
    public void lcevcRendererAndDecoderComeFromTheConfigAndTheEnhancementSwitchReachesTheDecoder() {
        BriroRenDemoApplication app = (BriroRenDemoApplication) RuntimeEnvironment.getApplication();
        LcevcSimpleExoPlayer player = (LcevcSimpleExoPlayer) new LcevcSimpleExoPlayer.Builder(app, app.buildRenderersFactory(true)).build();

        assertTrue(player.renderers[0] instanceof LcevcMediaCodecVideoRenderer);
        boolean decoderFromConfig = false;
        // Any one matching log line under this tag is enough, because the flag is combined with OR
        // across all items.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LcevcDecoderFactory")) {
            decoderFromConfig |= item.msg.equals("createDecoder mode: base_buffer");
        }
        assertTrue(decoderFromConfig);

        List<VideoEnhancementState> states = new ArrayList<>();
        player.addVideoListener(new VideoListener() {
            @Override
            public void onVideoEnhancementChanged(VideoEnhancementState videoEnhancementState) {
                states.add(videoEnhancementState);
            }
        });
        player.setVideoEnhancementMode(false);
        // The state change reaches the listener through the main looper. Idling the looper after
        // each switch runs that callback before the next switch.
        shadowOf(Looper.getMainLooper()).idle();
        player.setVideoEnhancementMode(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The listener must see exactly one state per switch, in the order of the calls.
        assertEquals(Arrays.asList(VideoEnhancementState.Disabled, VideoEnhancementState.Active), states);
        player.release();
    }
}

// Stand-in for the player fork's VideoFrameReleaseHelper: no display vsync to align frames to.
package com.briroren.android.exoplayer2.video;

import android.content.Context;
import android.view.Surface;

/** Adjusts the release times of video frames to the display. */
public final class VideoFrameReleaseHelper {

    public VideoFrameReleaseHelper(Context context) {}

    /** Called when the output surface changes; there is no display frame rate to follow. */
    public void onSurfaceChanged(Surface surface) {}

    /** Returns the release time, unchanged: the stand-in knows no display refresh to align it to. */
    public long adjustReleaseTime(long releaseTimeNs) {
        return releaseTimeNs;
    }
}

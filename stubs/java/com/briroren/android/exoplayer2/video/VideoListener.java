// Stand-in for the player fork's VideoListener, with the fork's video enhancement state.
package com.briroren.android.exoplayer2.video;

/** Listener of video events of a player. */
public interface VideoListener {

    /** The state of the LCEVC video enhancement. */
    enum VideoEnhancementState { Unknown, Active, Disabled, Unavailable }

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
            float pixelWidthHeightRatio) {}

    default void onRenderedFirstFrame() {}

    default void onVideoEnhancementChanged(VideoEnhancementState videoEnhancementState) {}
}

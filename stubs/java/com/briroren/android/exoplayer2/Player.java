// Stand-in for the player fork's Player: its playback states and listener.
package com.briroren.android.exoplayer2;

/** A media player. */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Listener of changes in a player. */
    interface EventListener {

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

        default void onPlaybackStateChanged(int state) {}

        default void onPlayerError(ExoPlaybackException error) {}

        default void onPositionDiscontinuity(int reason) {}
    }
}

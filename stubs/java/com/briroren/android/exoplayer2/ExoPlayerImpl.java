// Stand-in for the player fork's ExoPlayerImpl: only makes the messages SimpleExoPlayer sends.
package com.briroren.android.exoplayer2;

/** The part of the player that creates messages to its renderers. */
public final class ExoPlayerImpl {

    private final SimpleExoPlayer player;

    ExoPlayerImpl(SimpleExoPlayer player) {
        this.player = player;
    }

    public PlayerMessage createMessage(PlayerMessage.Target target) {
        return new PlayerMessage(target, player);
    }
}

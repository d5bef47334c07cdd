// Stand-in for the player fork's PlayerMessage: delivered at once, on the sending thread.
package com.briroren.android.exoplayer2;

/** A message of a type and a payload that the player hands to a {@link Target}. */
public final class PlayerMessage {

    /** A target of messages. */
    public interface Target {
        void handleMessage(int messageType, Object message) throws ExoPlaybackException;
    }

    private final Target target;
    private final SimpleExoPlayer player;
    private int type;
    private Object payload;

    PlayerMessage(Target target, SimpleExoPlayer player) {
        this.target = target;
        this.player = player;
    }

    public PlayerMessage setType(int messageType) {
        type = messageType;
        return this;
    }

    public PlayerMessage setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    /** Hands the message to its target; a failure of the target is reported as a player error. */
    public PlayerMessage send() {
        try {
            target.handleMessage(type, payload);
        } catch (ExoPlaybackException e) {
            player.onPlayerError(e);
        }
        return this;
    }
}

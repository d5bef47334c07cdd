// Stand-in for the player fork's ExoPlaybackException: a playback failure and its cause.
package com.briroren.android.exoplayer2;

import java.io.IOException;

/** Thrown when a non-recoverable playback failure occurs. */
public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    /** A failure to load the media. */
    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }

    /** A failure of a renderer. */
    public static ExoPlaybackException createForRenderer(Exception cause) {
        return new ExoPlaybackException(cause);
    }
}

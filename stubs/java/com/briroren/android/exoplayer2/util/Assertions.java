// Stand-in for the player fork's Assertions.
package com.briroren.android.exoplayer2.util;

/** Checks of arguments and states. */
public final class Assertions {

    private Assertions() {}

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}

// Stand-in for the player fork's Log: hands on to android.util.Log.
package com.briroren.android.exoplayer2.util;

/** The player's logging. */
public final class Log {

    private Log() {}

    /**
     * Passes every message straight to android.util.Log, whereas ExoPlayer's Log first filters by
     * its settable log level.
     */
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}

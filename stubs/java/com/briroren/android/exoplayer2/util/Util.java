// Stand-in for the player fork's Util: the helpers the project uses.
package com.briroren.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

/** Miscellaneous helpers. */
public final class Util {

    /** The SDK version of the device. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {}

    /** Returns the current thread's looper, or the main looper if the thread has none. */
    public static Looper getCurrentOrMainLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    public static String fromUtf8Bytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Returns a user agent of the application's name and version and the Android release. */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}

package com.briroren.PERSEUS.utils;

import android.content.Context;

import com.zalsarex.libs.prefcompat.PrefInternal;

/**
 * Preferences for code that has no Context, such as the download queue. The Application calls
 * init once at start.
 */
public class PreferenceManager {
    private static PrefInternal prefInternal;

    public static synchronized void init(Context context) {
        if (prefInternal == null) {
            prefInternal = new PrefInternal(context.getApplicationContext()
                    .getSharedPreferences(PreferenceConstant.DOWNLOAD_MOVIE_PREFERENCE, Context.MODE_PRIVATE));
        }
    }

    static PrefInternal getPreference() {
        return prefInternal;
    }
}

package com.zalsarex.libs.prefcompat;

import android.content.Context;

/**
 * Sets up the library's default preferences, a file named after the app.
 */
public final class Pref {

  private static PrefInternal defaultPref;

  private Pref() {
  }

  public static void init(Context context) {
    if (defaultPref == null) {
      defaultPref = new PrefInternal(context.getSharedPreferences(
          context.getString(R.string.app_name), Context.MODE_PRIVATE));
    }
  }
}

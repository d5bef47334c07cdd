package com.zalsarex.libs.prefcompat;

import android.content.Context;

/**
 * The library's entry point. The app reads and writes its preferences through its own
 * PrefInternal, so there is no default store to set up here.
 */
public final class Pref {

  private Pref() {
  }

  public static void init(Context context) {
  }
}

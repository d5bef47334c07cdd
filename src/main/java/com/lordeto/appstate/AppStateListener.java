package com.lordeto.appstate;

/**
 * Told each time the app moves between foreground and background.
 */
public interface AppStateListener {
  void onAppDidEnterForeground();

  void onAppDidEnterBackground();
}

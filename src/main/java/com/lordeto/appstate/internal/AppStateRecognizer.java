package com.lordeto.appstate.internal;

import com.lordeto.appstate.AppStateListener;

/**
 * Watches the app and tells its listeners when it enters the foreground or the background.
 */
public interface AppStateRecognizer {
  void addListener(AppStateListener listener);

  void removeListener(AppStateListener listener);

  void start();

  void stop();
}

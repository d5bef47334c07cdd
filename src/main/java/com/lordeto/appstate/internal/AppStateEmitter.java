/*
 * Turns AppStateRecognizer callbacks into an RxJava 1 Emitter stream of AppState values. Each
 * subscription registers its own listener and starts the recognizer, and cancellation removes that
 * listener and stops the recognizer.
 */
package com.lordeto.appstate.internal;

import com.lordeto.appstate.AppState;
import com.lordeto.appstate.AppStateListener;

import rx.Emitter;
import rx.functions.Action1;
import rx.functions.Cancellable;

public final class AppStateEmitter implements Action1<Emitter<AppState>> {

  private final AppStateRecognizer recognizer;

  public AppStateEmitter(AppStateRecognizer recognizer) {
    this.recognizer = recognizer;
  }

  @Override public void call(final Emitter<AppState> emitter) {
    final AppStateListener appStateListener = new AppStateListener() {

      @Override public void onAppDidEnterForeground() {
        emitter.onNext(AppState.FOREGROUND);
      }

      @Override public void onAppDidEnterBackground() {
        emitter.onNext(AppState.BACKGROUND);
      }
    };

    // Cancellation is set before the listener is added and the recognizer started.
    emitter.setCancellation(new Cancellable() {

      @Override public void cancel() throws Exception {
        recognizer.removeListener(appStateListener);
        recognizer.stop();
      }
    });

    recognizer.addListener(appStateListener);
    recognizer.start();
  }
}

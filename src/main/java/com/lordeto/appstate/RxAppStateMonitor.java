package com.lordeto.appstate;

import android.app.Application;

import com.lordeto.appstate.internal.AppStateEmitter;
import com.lordeto.appstate.internal.DefaultAppStateRecognizer;

import rx.Emitter;
import rx.Observable;

/**
 * Emits the app's foreground/background changes. Each subscriber gets its own recognizer, started
 * on subscribe and stopped on unsubscribe.
 */
public final class RxAppStateMonitor {

  private RxAppStateMonitor() {
  }

  public static Observable<AppState> monitor(Application app) {
    return Observable.create(new AppStateEmitter(new DefaultAppStateRecognizer(app)),
        Emitter.BackpressureMode.LATEST);
  }
}

/*
 * Turns the Application's activity-lifecycle and trim-memory callbacks into foreground and
 * background events for its listeners. start() registers both callback objects and stop()
 * unregisters them. In between, started activities are counted: the first one raises foreground,
 * while the last stop or a hidden UI raises background. appState makes each event fire once per
 * change, and no background event fires before a foreground one.
 */
package com.lordeto.appstate.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lordeto.appstate.AppState;
import com.lordeto.appstate.AppStateListener;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Recognizes the app state from the Application's activity callbacks: the first started activity
 * brings the app to the foreground; the last one stopping (not for a configuration change), or the
 * UI being hidden, sends it to the background.
 */
public final class DefaultAppStateRecognizer implements AppStateRecognizer {

  private final Application app;
  /**
   * A copy-on-write list, so a listener may add or remove listeners while an event is delivered;
   * the loop walks a snapshot.
   */
  private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
  /**
   * Null until the first foreground, which is why a background signal before then does nothing.
   */
  private AppState appState;
  private int startedActivities;
  /**
   * Only activities seen starting while registered are counted, so a stop for an activity started
   * before start() leaves the count alone; weak keys let a destroyed activity drop out.
   */
  private final Set<Activity> countedActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

  private final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
    @Override public void onActivityStarted(Activity activity) {
      countedActivities.add(activity);
      startedActivities++;
      if (startedActivities == 1) {
        onAppDidEnterForeground();
      }
    }

    @Override public void onActivityStopped(Activity activity) {
      if (!countedActivities.remove(activity)) {
        return;
      }
      startedActivities = Math.max(0, startedActivities - 1);
      // A rotation stops the last activity with isChangingConfigurations() true, so no background
      // is sent. When it starts again the count is 1, and foreground is a no-op because the state
      // never left FOREGROUND.
      if (startedActivities == 0 && !activity.isChangingConfigurations()) {
        onAppDidEnterBackground();
      }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override public void onActivityResumed(Activity activity) {
    }

    @Override public void onActivityPaused(Activity activity) {
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }
  };

  private final ComponentCallbacks2 memoryCallbacks = new ComponentCallbacks2() {
    @Override public void onTrimMemory(int level) {
      // The UI was hidden, so background is sent even if the count is still above zero; the count
      // later reaching 0 then sends nothing more.
      if (level == TRIM_MEMORY_UI_HIDDEN) {
        onAppDidEnterBackground();
      }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override public void onLowMemory() {
    }
  };

  public DefaultAppStateRecognizer(Application app) {
    this.app = app;
  }

  @Override public void addListener(AppStateListener listener) {
    listeners.add(listener);
  }

  @Override public void removeListener(AppStateListener listener) {
    listeners.remove(listener);
  }

  @Override public void start() {
    app.registerActivityLifecycleCallbacks(activityCallbacks);
    app.registerComponentCallbacks(memoryCallbacks);
  }

  @Override public void stop() {
    app.unregisterActivityLifecycleCallbacks(activityCallbacks);
    app.unregisterComponentCallbacks(memoryCallbacks);
  }

  private void onAppDidEnterForeground() {
    if (appState != AppState.FOREGROUND) {
      appState = AppState.FOREGROUND;
      for (AppStateListener listener : listeners) {
        listener.onAppDidEnterForeground();
      }
    }
  }

  private void onAppDidEnterBackground() {
    if (appState == AppState.FOREGROUND) {
      appState = AppState.BACKGROUND;
      for (AppStateListener listener : listeners) {
        listener.onAppDidEnterBackground();
      }
    }
  }
}

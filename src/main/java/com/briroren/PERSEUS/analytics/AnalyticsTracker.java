/*
 * Turns app and playback activity into Firebase Analytics events through one shared instance. Each
 * public track method builds a fresh AnalyticsHashMap, which already holds the device and app
 * fields. It then raises negative numbers to 0, divides some inputs by 1000 into whole seconds,
 * caps some values, adds its own string fields and hands the map to trackEvent. trackEvent copies
 * the map into a Bundle, logs it under the given event name and then switches collection on.
 */
package com.briroren.PERSEUS.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.briroren.PERSEUS.analytics.annotations.AnalyticsEventCategory;
import com.briroren.PERSEUS.analytics.annotations.AnalyticsEvents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class AnalyticsTracker {

  public static final String INTENT_ARG_FROM_SCREEN = "INTENT_ARG_FROM_SCREEN";
  private static final String TAG = AnalyticsTracker.class.getSimpleName();
  private static AnalyticsTracker analyticsTracker;
  /**
   * Context from the first getInstance call, held for the life of the singleton and used to build
   * every event map.
   */
  private Context mContext;
  private FirebaseAnalytics firebaseAnalytics;

  private AnalyticsTracker(Context context) {
    mContext = context;
    firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

  }

  /**
   * Creates the single instance lazily; only the context from the first call is kept, and contexts
   * passed on later calls are ignored.
   */
  public static AnalyticsTracker getInstance(Context context) {
    if (analyticsTracker == null) {
      analyticsTracker = new AnalyticsTracker(context);
    }
    return analyticsTracker;
  }

  /**
   * Every map value is a non-null String, so each entry is copied with putString under its own
   * key. The empty-bundle check skips logging only for a map with no entries, and maps built in
   * this class contain at least Platform and AppVersion.
   */
  private void trackEvent(String eventCategory, String event, AnalyticsHashMap analyticsHashMap, boolean instant) {
    Log.e(TAG, "trackEventeventCategory = [" + eventCategory + "], event = [" + event + "], analyticsHashMap = [" + analyticsHashMap.getData() + "]");
    Log.i(TAG, "reportEventeventCategory = [" + eventCategory + "], event = [" + event + "], analyticsHashMap = [" + analyticsHashMap.getData() + "]");

    Bundle bundle = new Bundle();

    for (Map.Entry<String, String> entry : analyticsHashMap.entrySet()) {
      bundle.putString(entry.getKey(), entry.getValue());
    }
    Log.e(TAG, "trackEvent firebaseAnalytics " + bundle);

    if (firebaseAnalytics != null && !bundle.isEmpty()) {
      Log.e(TAG, "trackEvent firebaseAnalytics not null");
      firebaseAnalytics.logEvent(event,
              bundle
      );
      // Collection is switched on again after each logged event, not once at startup.
      firebaseAnalytics.setAnalyticsCollectionEnabled(true);

    }
  }




  public void trackMovieDetails(String movieId, String movieName, String entryScreen) {
    AnalyticsHashMap analyticsHashMap = new AnalyticsHashMap(mContext);
    // AnalyticsHashMap.put drops null arguments, so the event is still sent with only the fields
    // that were supplied.
    analyticsHashMap.put("StarID", movieId);
    analyticsHashMap.put("StarName", movieName);
    analyticsHashMap.put("Source", entryScreen);
    trackEvent(AnalyticsEventCategory.CATEGORY_CONTENT_BROWSING, AnalyticsEvents.EVENT_MOVIE_DETAILS, analyticsHashMap, false);
  }

  public void trackContentViewPaused(String contentID, String contentName, String ppvModel, String percentCompleted, long pausePosition) {
    // Integer division truncates to whole seconds: 90,500 ms becomes 90, and 25,000,000 ms becomes
    // 25,000 before the cap below reduces it to 21,600.
    long pausePositionSec = pausePosition / 1000;
    // Cap at six hours
    if (pausePositionSec > 21600L) {
      pausePositionSec = 21600L;
    }

    // Negative positions are reported as 0; together with the cap, this keeps the value within
    // 0..21,600.
    if (pausePositionSec < 0) {
      pausePositionSec = 0;
    }
    AnalyticsHashMap analyticsHashMap = new AnalyticsHashMap(mContext);
    analyticsHashMap.put("ContentID", contentID);
    analyticsHashMap.put("ContentName", contentName);
    analyticsHashMap.put("PlaybackMode", ppvModel);
    analyticsHashMap.put("PercentageCompleted", percentCompleted);
    analyticsHashMap.put("PausePosition", Long.toString(pausePositionSec));
    trackEvent(AnalyticsEventCategory.CATEGORY_CONTENT_PLAYBACK, AnalyticsEvents.EVENT_CONTENT_VIEW_PAUSED, analyticsHashMap, false);
  }

  public void trackContentViewResumed(String contentID, String contentName, String ppvModel) {
    AnalyticsHashMap analyticsHashMap = new AnalyticsHashMap(mContext);
    analyticsHashMap.put("ContentID", contentID);
    analyticsHashMap.put("ContentName", contentName);
    analyticsHashMap.put("PlaybackMode", ppvModel);
    trackEvent(AnalyticsEventCategory.CATEGORY_CONTENT_PLAYBACK, AnalyticsEvents.EVENT_CONTENT_VIEW_RESUMED, analyticsHashMap, false);

  }

  public void trackContentViewStop(String contentId, String contentName, long seekLength, long pauseDuration,
                                   String ppvModel, double percentCompleted,
                                   long subtitleDuration) {
    long seekLengthSeconds = seekLength / 1000;
    long pauseDurationSeconds = pauseDuration / 1000;

    // Subtitle time gets the same 0..21,600 second range as play duration, e.g. 30,000,000 ms
    // becomes 30,000 s and then 21,600.
    long subtitleDurationSeconds = subtitleDuration / 1000;

    if (subtitleDurationSeconds < 0) {
      subtitleDurationSeconds = 0;
    }
    if (subtitleDurationSeconds > 21600L) {
      subtitleDurationSeconds = 21600L;
    }
    // Durations are clamped: play duration to six hours, pause duration to 90 minutes
    seekLengthSeconds = (seekLengthSeconds < 0 ? 0 : (seekLengthSeconds > 21600L ? 21600L : seekLengthSeconds));
    // Example: a pause of 6,000,000 ms is 6,000 s and is cut to 5,400.
    pauseDurationSeconds = (pauseDurationSeconds < 0 ? 0 : (pauseDurationSeconds > 5400L ? 5400L : pauseDurationSeconds));
    // Only the upper bound is applied to the percentage, so 150.0 becomes 100.
    percentCompleted = percentCompleted > 100 ? 100 : percentCompleted;
    AnalyticsHashMap analyticsHashMap = new AnalyticsHashMap(mContext);
    analyticsHashMap.put("ContentID", contentId);
    analyticsHashMap.put("ContentName", contentName);
    analyticsHashMap.put("PlaybackMode", ppvModel);
    analyticsHashMap.put("PlayDuration", Long.toString(seekLengthSeconds));
    analyticsHashMap.put("PauseDuration", Long.toString(pauseDurationSeconds));
    // Locale.US keeps a dot as the decimal separator whatever the device locale, and %.2f rounds
    // to two places: 45.678 becomes "45.68" and 100 becomes "100.00".
    analyticsHashMap.put("PercentageCompleted", String.format(Locale.US, "%.2f", percentCompleted));
    analyticsHashMap.put("SubtitleDuration", Long.toString(subtitleDurationSeconds));
    trackEvent(AnalyticsEventCategory.CATEGORY_CONTENT_PLAYBACK, AnalyticsEvents.EVENT_CONTENT_VIEW_STOP, analyticsHashMap, false);
  }

  /**
   * Parses a dd/MM/yyyy date and subtracts the birth year from the current calendar year. Day and
   * month are not compared, so a birthday later in the year is counted before it arrives.
   */
  private int getAge(String dateOfBirth) {
    Log.d(TAG, "birthday : " + dateOfBirth);
    int age;
    Date birthDate = null;

    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    try {
      birthDate = sdf.parse(dateOfBirth);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    Calendar dob = Calendar.getInstance();
    dob.setTime(birthDate);

    age = Calendar.getInstance().get(Calendar.YEAR) - dob.get(Calendar.YEAR);

    Log.d(TAG, "age : " + age);

    return age;
  }

  /**
   * bufferTime is sent in the unit the caller gives, with negatives raised to 0; unlike the
   * playback durations, it is neither divided nor capped.
   */
  public void trackPlayBufferTime(long bufferTime, String contentID, String contentName) {


    if (bufferTime < 0) {
      bufferTime = 0;
    }

    AnalyticsHashMap analyticsHashMap = new AnalyticsHashMap(mContext);

    analyticsHashMap.put("LoadTime", Long.toString(bufferTime));
    analyticsHashMap.put("ContentID", contentID);
    analyticsHashMap.put("ContentName", contentName);

    trackEvent(AnalyticsEventCategory.CATEGORY_PLAYER_PERFORMANCE, AnalyticsEvents.EVENT_PLAY_BUFFER_TIME, analyticsHashMap, false);
  }

  /**
   * The start time string is passed through unchanged; the map drops it if it is null.
   */
  public void trackAppStart(String AppStartTime) {
    Log.i(TAG, "trackAppStart called in AnalyticsTracker");

    AnalyticsHashMap analyticsHashMap = new AnalyticsHashMap(mContext);

    analyticsHashMap.put("AppStartTime", AppStartTime);
    trackEvent(AnalyticsEventCategory.CATEGORY_USER_ACTION, AnalyticsEvents.EVENT_APP_START, analyticsHashMap, false);
  }

  /**
   * playbackTime is unboxed for the comparison, so it must be non-null; negatives are sent as 0.
   */
  public void trackPlayBackTime(Long playbackTime, String ContentName, String ContentID, String Type) {
    Log.i(TAG, "trackAppStart called in AnalyticsTracker");

    Log.i(TAG, "playbackTime " + playbackTime);
    if (playbackTime < 0) {
      Log.i(TAG, "playbackTime trackPlayBackTime" + playbackTime);
      playbackTime = 0l;
    }
    AnalyticsHashMap analyticsHashMap = new AnalyticsHashMap(mContext);

    analyticsHashMap.put("PlaybackTime", Long.toString(playbackTime));
    analyticsHashMap.put("ContentID", ContentID);
    analyticsHashMap.put("ContentName", ContentName);
    analyticsHashMap.put("Type", Type);

    trackEvent(AnalyticsEventCategory.CATEGORY_USER_ACTION, AnalyticsEvents.EVENT_PLAYBACK_TIME, analyticsHashMap, false);
  }

  /**
   * Negative counts are sent as 0, and the count travels as its decimal string.
   */
  public void trackNumberOfStreamPlayed(int noOfStreamsPlayed) {
    Log.i(TAG, "trackAppStart called in AnalyticsTracker");


    if (noOfStreamsPlayed < 0) {
      noOfStreamsPlayed = 0;
    }

    AnalyticsHashMap analyticsHashMap = new AnalyticsHashMap(mContext);
    analyticsHashMap.put("NumberOfStreamsPlayed", Integer.toString(noOfStreamsPlayed));
    trackEvent(AnalyticsEventCategory.CATEGORY_USER_ACTION, AnalyticsEvents.EVENT_NUMBER_OF_STREAM_PLAYED, analyticsHashMap, false);
  }

  /**
   * Sends only the fields the AnalyticsHashMap constructor adds, with no event-specific ones.
   */
  public void trackUser() {

    AnalyticsHashMap analyticsHashMap = new AnalyticsHashMap(mContext);
    trackEvent(AnalyticsEventCategory.CATEGORY_USER_ACTION, AnalyticsEvents.EVENT_USER, analyticsHashMap, false);
  }

  /**
   * appSession must be non-null because it is unboxed for the comparison; negatives become 0, and
   * no unit conversion is made.
   */
  public void trackAppSession(Long appSession) {
    Log.i(TAG, "trackAppStart called in AnalyticsTracker");

    if (appSession < 0) {
      appSession = 0L;
    }

    AnalyticsHashMap analyticsHashMap = new AnalyticsHashMap(mContext);

    analyticsHashMap.put("AppSession", Long.toString(appSession));
    trackEvent(AnalyticsEventCategory.CATEGORY_USER_ACTION, AnalyticsEvents.EVENT_APP_SESSION, analyticsHashMap, false);

  }

  /**
   * Both boxed numbers are unboxed for the range checks and must be non-null. Screen is fixed to
   * "Application". DataConsumed uses Double.toString, so 12.5 becomes "12.5" and a clamped value
   * becomes "0.0". SessionDuration is the raw long value in its original unit.
   */
  public void trackAppStop(Long appDuration, Double dataConsumed, String NetworkType) {
    Log.i(TAG, "trackAppStop called in AnalyticsTracker resulting in app duration = " + appDuration);


    if (dataConsumed < 0) {
      dataConsumed = 0.0;
    }

    if (appDuration < 0) {
      appDuration = 0l;
    }

    AnalyticsHashMap analyticsHashMap = new AnalyticsHashMap(mContext);
    analyticsHashMap.put("Screen", "Application");
    analyticsHashMap.put("NetworkType", NetworkType);
    analyticsHashMap.put("DataConsumed", Double.toString(dataConsumed));
    analyticsHashMap.put("SessionDuration", appDuration.toString());

    trackEvent(AnalyticsEventCategory.CATEGORY_APP_PERFORMANCE, AnalyticsEvents.EVENT_APP_STOP, analyticsHashMap, false);

  }

}

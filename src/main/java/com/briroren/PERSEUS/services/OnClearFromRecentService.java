/*
 * Background service that closes a usage session when the app's task is swiped from recents. It
 * works out foreground time from stored timestamps, reports that time and the stream count to
 * analytics, then zeroes those preference values and stops itself. onCreate builds the preference
 * and tracker objects that onTaskRemoved relies on. onStartCommand only logs and rebuilds the
 * preference object. onBind returns null, so the service can only be started, never bound.
 */
package com.briroren.PERSEUS.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.briroren.PERSEUS.analytics.AnalyticsTracker;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;

import java.util.Date;

public class OnClearFromRecentService extends Service {
    private static final String TAG = "OnClearFromRecentServic";
    AppPreference appPreference;
    private AnalyticsTracker analyticsTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        appPreference = new AppPreference(getApplicationContext());
        analyticsTracker = AnalyticsTracker.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommonUtils.showLogs("ClearFromRecentService", "Service Started");
        appPreference = new AppPreference(getApplicationContext());
        // START_NOT_STICKY tells the system not to recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.showLogs("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        appPreference.setAppKilled(true);
        long timeWhenAppKilled = System.currentTimeMillis();

        Log.e(TAG, "timeWhenAppKilled " + new Date(timeWhenAppKilled) + " AppStartTime " + new Date(appPreference.getAppStartTime()) + " AppTimeInBackground " + appPreference.getAppTimeInBackground());
        // Worked example: start time 1,000,000 ms, killed at 1,600,000 ms, 200,000 ms in
        // background gives (1,600,000 − 1,000,000) − 200,000 = 400,000 ms of use.
        long appTimeUsedByUser = (timeWhenAppKilled - appPreference.getAppStartTime()) - appPreference.getAppTimeInBackground();
        Log.e(TAG, "appTimeUsedByUser " + appTimeUsedByUser);

        analyticsTracker.trackNumberOfStreamPlayed(appPreference.getNumberOfStreamPlayed());
        analyticsTracker.trackAppSession(appTimeUsedByUser);

        // These resets must follow the reads above, which feed both analytics calls, so the next
        // session counts from zero.
        appPreference.setNumberOfStreamPlayed(0);
        appPreference.setAppTimeInBackground(0);
        appPreference.setAppStartTime(0);

        stopSelf();
    }
}

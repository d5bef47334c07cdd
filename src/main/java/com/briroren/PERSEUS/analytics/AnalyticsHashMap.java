/*
 * Builds the string-to-string property map that each event in AnalyticsTracker starts from. The
 * constructor seeds platform, app version, the device ID, the subscriber ID when one is stored,
 * and a local-time event timestamp. Callers then add their own fields. The whole map can be
 * rendered as JSON through the shared helper.
 */
package com.briroren.PERSEUS.analytics;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

class AnalyticsHashMap extends HashMap<String, String> {
    private String TAG = AnalyticsHashMap.class.getSimpleName();

    private AppPreference appPreferences;

    public AnalyticsHashMap(Context context) {
        if (appPreferences == null) {
            appPreferences = new AppPreference(context);
        }
        put("Platform", "Android");
        put("AppVersion", "6.3.4.0");
        String deviceId;

        deviceId = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (deviceId != null) {
            put("DeviceId", deviceId);
        }
        if (!TextUtils.isEmpty(appPreferences.getSubscriberId())) {
            put("UserId", appPreferences.getSubscriberId());
        }
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        put("EventTime", timeStamp);
    }

    @Override
    public String put(String key, String value) {
        // A null value is logged and skipped, returning null, so a missing field is left out of
        // the event rather than stored; any earlier value under that key stays in place.
        if (value == null) {
            Log.e(TAG, "entry dropped value is null for key: " + key);
            return null;
        }
        return super.put(key, value);
    }

    public String getData() {
        return GsonUtils.convertToJSON(this);
    }

    @Override
    public String toString() {
        return GsonUtils.convertToJSON(this);
    }
}

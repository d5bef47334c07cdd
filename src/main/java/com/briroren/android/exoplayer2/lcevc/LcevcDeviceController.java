/*
 * Loads per-model device rules from a JSON file, preferring /sdcard/<fileName> and falling back to
 * the app asset of the same name. Gson parses the file into a map from model name to a list of
 * rules, which isDeviceDisabled consults. If neither source opens or parsing fails, the error is
 * logged and the map stays null, so every query returns false.
 */
package com.briroren.android.exoplayer2.lcevc;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briroren.android.exoplayer2.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class LcevcDeviceController {
    private static final String TAG = "LcevcDeviceController";
    protected Map<String, List<DeviceControl>> deviceControlMap;

    public LcevcDeviceController(Context context, String fileName) {
        // Builds the Map<String, List<DeviceControl>> type at runtime so Gson creates
        // DeviceControl objects rather than generic maps.
        Type typeOfListDevices = TypeToken.getParameterized(List.class, DeviceControl.class).getType();
        Type typeOfMap = TypeToken.getParameterized(Map.class, String.class, typeOfListDevices).getType();
        BufferedReader reader = null;
        String sdCardPath = "/sdcard/" + fileName;
        Gson gson = new Gson();

        try {
            reader = new BufferedReader(new FileReader(sdCardPath));
        } catch (Exception e) {
            Log.d(TAG, "Could not open: " + sdCardPath);
        }

        // The asset is tried only when the external file could not be opened.
        if(reader == null) {
            try {
                AssetManager am = context.getAssets();
                InputStream inputStream = am.open(fileName);
                reader = new BufferedReader(new InputStreamReader(inputStream));
            } catch (Exception e) {
                Log.e(TAG, "Error opening asset file: " + fileName);
                e.printStackTrace();
            }
        }

        try {
            // A null reader or a bad file throws here and is caught, leaving the map null.
            deviceControlMap = (Map<String, List<DeviceControl>>) gson.fromJson(reader, typeOfMap);
            Log.d(TAG, "deviceControl = " + deviceControlMap.toString());
        } catch (Exception e) {
            Log.e(TAG, "Error with gson");
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.d(TAG, "Could not close: " + fileName);
                }
            }
        }
    }

    /**
     * The first rule whose api is 0 or equal to api, and whose action is "exclude" (or
     * "secure_exclude" when secure), returns true. For example, {api:0, action:"secure_exclude"}
     * disables secure playback on that model at any API level.
     */
    public boolean isDeviceDisabled(String model, int api, boolean secure) {
        List<DeviceControl> deviceControls = findByModel(model);

        if (deviceControls != null) {
            for (DeviceControl deviceControl : deviceControls) {
                if (deviceControl != null && (deviceControl.api == 0 || deviceControl.api == api)
                        && (deviceControl.action.equals("exclude") || (deviceControl.action.equals("secure_exclude") && secure))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns null when the map failed to load or the model has no entry; it is protected so
     * subclasses can change the lookup.
     */
    protected List<DeviceControl> findByModel(String model) {
        return (deviceControlMap != null) ? deviceControlMap.get(model) : null;
    }

    /**
     * Filled by Gson from the JSON keys api, action and reason; reason is used only in toString.
     */
    public class DeviceControl {
        int api;        // android api version or 0 for any
        String action;  // "exclude" or "secure_exclude"
        String reason;

        @Override
        public String toString() {
            return "{api=" + this.api + ", action=" + this.action + ", reason=" + this.reason + "}";
        }
    }
}

package com.briroren.android.exoplayer2.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads a section of a JSON configuration file.
 */
public final class JSONConfig {

    private static final String TAG = "JSONConfig";

    private JSONConfig() {}

    /**
     * Returns the object at the path of keys in the file, e.g. {"extensions", "lcevc"}. With no file
     * name, no such file or no object at the path, an empty object is returned, so the caller keeps
     * its defaults.
     *
     * @throws IOException if the file cannot be read.
     * @throws JSONException if the file is not a JSON object.
     */
    public static JSONObject getJson(String jsonFileName, String[] path)
            throws IOException, JSONException {
        File file = new File(jsonFileName == null ? "" : jsonFileName);
        if (!file.isFile()) {
            Log.d(TAG, "No configuration file '" + jsonFileName + "'");
            return new JSONObject();
        }
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
        for (String key : path) {
            json = json.optJSONObject(key);
            if (json == null) {
                return new JSONObject();
            }
        }
        return json;
    }
}

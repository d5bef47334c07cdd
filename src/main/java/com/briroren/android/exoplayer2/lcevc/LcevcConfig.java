/*
 * Builds the LCEVC decoder settings in two layered passes. The first pass reads defaults from the
 * bundled LcevcConfig.json asset, plus the Widevine security level read through MediaDrm. The
 * second pass applies overrides from the "extensions"/"lcevc" section of the named config, loaded
 * through JSONConfig. Results land in public fields that callers read directly, and getJsonString
 * writes them back into the override object and serialises it. Input mode and decoded image type
 * are held as enums, mapped to and from lower-case names by two maps that the constructor fills
 * before any parsing.
 */
package com.briroren.android.exoplayer2.lcevc;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import com.briroren.android.exoplayer2.C;
import com.briroren.android.exoplayer2.util.JSONConfig;
import com.briroren.android.exoplayer2.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class LcevcConfig {

    private static final String TAG = "LcevcConfig";
    /**
     * Override object from the named config; kept after construction because getJsonString writes
     * into it and serialises it.
     */
    private JSONObject mJson;
    private static final String SECURE_TAG = "Secure";

    /**
     * Each enum constant maps to its name, used for printing and, case-insensitively, for parsing;
     * a constant missing here would print as null.
     */
    private Map<InputMode, String> mInputModeMap = new HashMap<>();
    private Map<ImageType, String> mImageMap = new HashMap<>();

    /**
     * Settings start at Java defaults (false, 0, null) and each setFromJSON pass keeps the current
     * value when a key is absent.
     */
    public boolean FREE_RUN_MODE;
    public int DECODE_QUEUE_SIZE;
    public double MAX_DECODE_TIME_SCALE;
    public int MAX_PENDING_DECODES;
    public int BUFFER_LATE_US;
    public boolean FORCE_ES2;
    public int SHOULD_ATTEMPT_RENDER_TIME_MS;
    public InputMode INPUT_MODE;
    public boolean MODIFY_INPUT_IMAGE;
    public boolean DISABLED;
    public String WIDEVINE_SECURITY_LEVEL;
    public boolean DO_DEVICE_SECURITY_LEVEL_CHECK;
    public boolean PREFER_PLANAR_FORMAT;
    public ImageType DECODED_IMAGE_TYPE;

    public enum InputMode {
        RGBTexture,
        BaseTexture,
        BaseBuffer,
        Unknown
    }

    public enum ImageType {
        Texture,
        HardwareBuffer,
        Buffer,
        Unknown
    }

    LcevcConfig(String jsonFileName, Context context) throws IOException, JSONException {

        mInputModeMap.put(InputMode.RGBTexture,"rgb_texture");
        mInputModeMap.put(InputMode.BaseTexture,"base_texture");
        mInputModeMap.put(InputMode.BaseBuffer,"base_buffer");
        mInputModeMap.put(InputMode.Unknown,"unknown");

        mImageMap.put(ImageType.Texture,"texture");
        mImageMap.put(ImageType.HardwareBuffer,"hardware_buffer");
        mImageMap.put(ImageType.Buffer,"buffer");
        mImageMap.put(ImageType.Unknown,"unknown");

        // Passed as the first pass's fallback for both InputMode and DecodedImageType.
        String deviceDefaults = "";
        // Stays "unknown" when MediaDrm cannot create the Widevine scheme.
        String widevineSecurityLevel = "unknown";
        JSONObject defaultJson = loadDefaultJSON(context);

        try {
            MediaDrm mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            try {
                widevineSecurityLevel = mediaDrm.getPropertyString("securityLevel");
            } finally {
                mediaDrm.release();
            }
        } catch (UnsupportedSchemeException e) {
            Log.e(TAG, "Failed to get widevine information " + e.toString());
        }

        try {
            // Injected into the defaults so setFromJSON reads it like any other key; the named
            // config can still override it.
            defaultJson.put("WidevineSecurityLevel", widevineSecurityLevel);
        } catch (Exception e) {
            Log.e(TAG, "Failed to set json variables " + e.toString());
        }

        setFromJSON(defaultJson, deviceDefaults, deviceDefaults);

        // Captures what the defaults chose, so the second pass keeps them unless overridden. For
        // example, if the asset says "base_buffer" and the named config has no InputMode, the mode
        // stays BaseBuffer.
        String deviceInputMode = getInputMode();
        String deviceDecodedImageType = getImageType(DECODED_IMAGE_TYPE);

        mJson = JSONConfig.getJson(jsonFileName, new String[]{"extensions", "lcevc"});
        setFromJSON(mJson, deviceInputMode, deviceDecodedImageType);
        // Set to true only when absent or JSON null; no field holds it, so it only reaches callers
        // through getJsonString.
        if (mJson.isNull("dil_is_renderer")) {
            mJson.put("dil_is_renderer", true);
        }
    }

    /**
     * Reads every key with the field's current value as fallback, so successive calls layer on top
     * of each other.
     */
    private void setFromJSON(JSONObject j, String deviceInputMode, String deviceDecodedImageType){
        FREE_RUN_MODE = j.optBoolean("FreeRun", FREE_RUN_MODE);
        // FreeRun sets the queue size to 1 before DecodeQueueSize is read, so an explicit
        // DecodeQueueSize in the same object still wins.
        if (FREE_RUN_MODE) {
            DECODE_QUEUE_SIZE = 1;
        }
        DECODE_QUEUE_SIZE = j.optInt("DecodeQueueSize", DECODE_QUEUE_SIZE);
        // Recomputed on every pass, e.g. size 5 gives 3, size 2 gives 1, size 1 gives 0. A
        // MaxPendingDecodes from the asset is therefore replaced in the second pass unless the
        // named config sets it again at the end of this method.
        MAX_PENDING_DECODES = Math.min(3, DECODE_QUEUE_SIZE - 1);
        MAX_DECODE_TIME_SCALE = j.optDouble("MaxDecodeTimeScale", MAX_DECODE_TIME_SCALE);
        BUFFER_LATE_US = j.optInt("BufferLateUs", BUFFER_LATE_US);
        FORCE_ES2 = j.optBoolean("ForceES2", FORCE_ES2);
        SHOULD_ATTEMPT_RENDER_TIME_MS = j.optInt("ShouldAttemptRenderTimeMs", SHOULD_ATTEMPT_RENDER_TIME_MS);
        MODIFY_INPUT_IMAGE = j.optBoolean("CanModifyInputImage", MODIFY_INPUT_IMAGE);
        PREFER_PLANAR_FORMAT = j.optBoolean("PreferPlanarFormat", PREFER_PLANAR_FORMAT);
        DISABLED = j.optBoolean("Disabled", DISABLED);
        WIDEVINE_SECURITY_LEVEL = j.optString("WidevineSecurityLevel", WIDEVINE_SECURITY_LEVEL);
        DO_DEVICE_SECURITY_LEVEL_CHECK = j.optBoolean("DoDeviceSecurityLevelCheck", DO_DEVICE_SECURITY_LEVEL_CHECK);
        // Strings that match no known name become Unknown.
        setInputModeFromString(j.optString("InputMode", deviceInputMode));
        DECODED_IMAGE_TYPE = getImageTypeFromString(j.optString("DecodedImageType", deviceDecodedImageType));
        MAX_PENDING_DECODES = j.optInt("MaxPendingDecodes", MAX_PENDING_DECODES);
    }

    /**
     * Overwrites the named config's values with the merged fields, and those writes persist in
     * mJson. Secure is added only for this call when the config lacks it; a Secure already in the
     * config keeps its value and the argument is ignored.
     */
    public String getJsonString(boolean secure) {
        boolean secure_present = !mJson.isNull(SECURE_TAG);

        try {
            mJson.put("FreeRun", FREE_RUN_MODE);
            mJson.put("DecodeQueueSize", DECODE_QUEUE_SIZE);
            mJson.put("BufferLateUs", BUFFER_LATE_US);
            mJson.put("ForceES2", FORCE_ES2);
            mJson.put("MaxDecodeTimeScale", MAX_DECODE_TIME_SCALE);
            mJson.put("InputMode", getInputMode());
            mJson.put("MaxPendingDecodes", MAX_PENDING_DECODES);
            mJson.put("ShouldAttemptRenderTimeMs", SHOULD_ATTEMPT_RENDER_TIME_MS);
            mJson.put("CanModifyInputImage", MODIFY_INPUT_IMAGE);
            mJson.put("PreferPlanarFormat", PREFER_PLANAR_FORMAT);
            mJson.put("DecodedImageType", getImageType(DECODED_IMAGE_TYPE));
            mJson.put("Disabled", DISABLED);
            mJson.put("WidevineSecurityLevel", WIDEVINE_SECURITY_LEVEL);
            mJson.put("DoDeviceSecurityLevelCheck", DO_DEVICE_SECURITY_LEVEL_CHECK);

            if (!secure_present) {
                mJson.put(SECURE_TAG, secure);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to set json variables " + e.toString());
        }

        String jsonString = mJson.toString();

        // Removing the temporary key lets a later call supply a different secure value.
        if (!secure_present) {
            mJson.remove(SECURE_TAG);
        }
        return jsonString;
    }

    public String getInputMode(){
        return mInputModeMap.get(INPUT_MODE);
    }

    /**
     * Linear case-insensitive scan; for example, "BASE_TEXTURE" selects BaseTexture, and no match
     * selects Unknown.
     */
    private void setInputModeFromString(String inputMode) {
        Set<InputMode> modes = mInputModeMap.keySet();
        for(InputMode mode : modes) {
            String characterString = mInputModeMap.get(mode);
            if (0 == inputMode.compareToIgnoreCase(characterString)){
                INPUT_MODE = mode;
                return;
            }
        }

        INPUT_MODE = InputMode.Unknown;
    }

    public String getImageType(ImageType imageType){
        return mImageMap.get(imageType);
    }

    /**
     * Same matching as setInputModeFromString, but returns the result instead of storing it.
     */
    private ImageType getImageTypeFromString(String imageString) {
        Set<ImageType> modes = mImageMap.keySet();
        for(ImageType mode : modes) {
            String characterString = mImageMap.get(mode);
            if (0 == imageString.compareToIgnoreCase(characterString)){
                return mode;
            }
        }

        return ImageType.Unknown;
    }

    /**
     * Reads the whole asset in one read sized by available() and decodes it as UTF-8. IOException
     * and JSONException propagate, so a missing or malformed asset makes construction fail.
     */
    private JSONObject loadDefaultJSON(Context context) throws IOException, JSONException {
        String json;
        try {
            InputStream is = context.getAssets().open("LcevcConfig.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            throw e;
        }

        Log.d(TAG, "loadDefaultJSON <" + json + ">");

        JSONObject rootJson = null;
        try {
            rootJson = new JSONObject(json);
        } catch (JSONException e) {
            throw e;
        }

        return rootJson;
    }
}

package com.velsavex.corephoto.g;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's int preferences; getInstance() is null until init(Context) (ActivityUtils.init calls it).
 */
public class PrefUtils {

    private static PrefUtils instance;
    private final SharedPreferences prefs;

    private PrefUtils(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void init(Context context) {
        instance = new PrefUtils(context.getApplicationContext());
    }

    public static PrefUtils getInstance() {
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * The index of the camera to open, 0 (the back one) at first.
     */
    public int getCameraIndex() {
        return getInt("PREF_CAMERA_ID", 0);
    }

    public void setCameraIndex(int cameraId) {
        putInt("PREF_CAMERA_ID", cameraId);
    }
}

package com.velsavex.corephoto.g;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's int preferences; a() is null until a(Context) (g.a's init calls it).
 */
public class r {

    private static r instance;
    private final SharedPreferences prefs;

    private r(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void a(Context context) {
        instance = new r(context.getApplicationContext());
    }

    public static r a() {
        return instance;
    }

    public int a(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void b(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * The index of the camera to open, 0 (the back one) at first.
     */
    public int b() {
        return a("PREF_CAMERA_ID", 0);
    }

    public void a(int cameraId) {
        b("PREF_CAMERA_ID", cameraId);
    }
}

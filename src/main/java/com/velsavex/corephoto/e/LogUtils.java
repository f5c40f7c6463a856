package com.velsavex.corephoto.e;

import android.util.Log;

/**
 * Log: d() for debug lines, e() for errors.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

package com.velsavex.corephoto.e;

import android.util.Log;

/**
 * Log: a() for debug lines, b() for errors.
 */
public class a {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}

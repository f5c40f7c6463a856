package com.velsavex.corephoto;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.ActivityManagerCompat;

/**
 * Screen size in pixels, and whether the device is short of memory.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True on a low-RAM device, where photos are decoded at half size.
     */
    public static boolean isTrimMem(Context context) {
        return ActivityManagerCompat.isLowRamDevice((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    }
}

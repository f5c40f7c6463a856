package com.velsavex.corephoto.g;

import android.os.Build;

public class ApiUtils {

    /**
     * Camera focus and metering areas came with Ice Cream Sandwich (API 14).
     */
    public static boolean hasFocusAreas() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}

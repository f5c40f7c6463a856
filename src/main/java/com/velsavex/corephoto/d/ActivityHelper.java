package com.velsavex.corephoto.d;

/**
 * The default camera helper: the plain camera as it is.
 */
public class ActivityHelper extends com.velsavex.corephoto.d.a.CameraHelper {

    public ActivityHelper(com.velsavex.corephoto.b.HelperActivity activity) {
        super(activity);
    }
}

package com.velsavex.corephoto.b;

import com.velsavex.corephoto.LayoutRes;

/**
 * A camera screen: its helper runs the camera on activity_camera.
 */
public abstract class HelperActivity extends BaseHelperActivity {
    protected com.velsavex.corephoto.d.a.CameraHelper helper;

    @Override
    protected int getContentLayout() {
        return LayoutRes.activity_camera;
    }
}

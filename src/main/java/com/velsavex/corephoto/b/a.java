package com.velsavex.corephoto.b;

import com.velsavex.corephoto.LayoutRes;

/**
 * A camera screen: its helper runs the camera on activity_camera.
 */
public abstract class a extends e {
    protected com.velsavex.corephoto.d.a.a helper;

    @Override
    protected int getContentLayout() {
        return LayoutRes.activity_camera;
    }
}

/*
 * Camera helper that opens the effects panel by itself the first time its surface is created.
 */
package com.velsavex.photolib.helper;

import com.velsavex.corephoto.R;

/**
 * The filters camera: the camera, opening on its effects.
 */
public class FiltersCameraHelper extends com.velsavex.corephoto.d.a.CameraHelper {

    public FiltersCameraHelper(com.velsavex.corephoto.b.HelperActivity activity) {
        super(activity);
    }

    @Override
    public void onSurfaceCreated() {
        // Read before super.onSurfaceCreated runs, so later surface creations, once the helper is
        // initialised, skip the click.
        boolean first = !isHelperInit;
        super.onSurfaceCreated();
        if (first) {
            onBtnClick(R.id.camera_effect_btn);
        }
    }
}

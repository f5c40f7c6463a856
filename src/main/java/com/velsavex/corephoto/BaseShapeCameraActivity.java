package com.velsavex.corephoto;

import android.os.Bundle;
import android.view.View;

import com.velsavex.corephoto.b.HelperActivity;

/**
 * The shape camera's screen; the app's screen sets its helper (a d.ShapeHelper), whose shape menu
 * opens from the screen's own button.
 */
public abstract class BaseShapeCameraActivity extends HelperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.camera_r1_btn).setVisibility(View.VISIBLE);
    }
}

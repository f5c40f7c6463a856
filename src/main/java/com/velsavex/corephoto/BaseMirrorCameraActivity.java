package com.velsavex.corephoto;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velsavex.corephoto.b.HelperActivity;

/**
 * The mirror camera's screen; the app's screen sets its helper. Its own button opens the mirrors.
 */
public abstract class BaseMirrorCameraActivity extends HelperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button mirrorBtn = (Button) findViewById(R.id.camera_r1_btn);
        mirrorBtn.setText(StringRes.editor_mirror_name);
        mirrorBtn.setVisibility(View.VISIBLE);
    }
}

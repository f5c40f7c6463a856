package com.velsavex.corephoto;

import android.content.Intent;

import com.velsavex.corephoto.b.HelperActivity;

/**
 * The blender camera's screen; the app's screen sets its helper, which gets the photo picked to
 * blend in (request 1002).
 */
public abstract class BaseBlenderCameraActivity extends HelperActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null && data.getStringArrayExtra("INTENT_PATHS") != null) {
            helper.changeOrAddImage(data.getStringArrayExtra("INTENT_PATHS")[0]);
        }
    }
}

/*
 * Run on the UI thread from initHelper: sets the focus marker image, builds the toolbar, then
 * calls initCameraUI, which looks up buttons in that toolbar.
 */
package com.velsavex.corephoto.d.a;

import com.velsavex.corephoto.R;

class InitCameraRunnable implements Runnable {
    final CameraUIHelper helper;

    InitCameraRunnable(CameraUIHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        try {
            helper.mFocusImage.setImageResource(R.drawable.video_focus);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        helper.initToolbar();
        helper.initCameraUI();
    }
}

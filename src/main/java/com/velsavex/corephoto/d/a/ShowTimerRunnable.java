package com.velsavex.corephoto.d.a;

import android.view.View;

/**
 * Shows the countdown label at the full count; runAtFixedRate hides it again at zero.
 */
class ShowTimerRunnable implements Runnable {
    final CameraUIHelper helper;

    ShowTimerRunnable(CameraUIHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.timerTv.setText(helper.countDown + "");
        helper.timerTv.setVisibility(View.VISIBLE);
    }
}

package com.velsavex.corephoto.d.a;

import java.util.TimerTask;

/**
 * The self-timer's tick: counts down once a second.
 */
class SelfTimerTask extends TimerTask {
    final CameraUIHelper helper;

    SelfTimerTask(CameraUIHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.runAtFixedRate();
    }
}

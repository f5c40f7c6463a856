/*
 * Once the modal close animation ends, opens the self-timer list with the saved PREF_TIMER_ID
 * index preselected, making helper.timers the current list tagged OP_TYPE_SELF_TIMER; unlike
 * FlashModeAnimListener, exceptions are not caught here.
 */
package com.velsavex.corephoto.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TimerAnimListener extends AnimatorListenerAdapter {
    final CameraUIHelper helper;

    TimerAnimListener(CameraUIHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        helper.curOpIndex = com.velsavex.corephoto.g.PrefUtils.getInstance().getInt("PREF_TIMER_ID", 0);
        helper.curOps = helper.timers;
        helper.showOperationUpperList(CameraUIHelper.OP_TYPE_SELF_TIMER);
    }
}

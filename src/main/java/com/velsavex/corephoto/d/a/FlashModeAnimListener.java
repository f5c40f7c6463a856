/*
 * Once the modal close animation ends, opens the flash-mode list with the saved flash index
 * preselected: helper.flashModes becomes helper.curOps, tagged OP_TYPE_FLASH_MODE so
 * onOperationClick saves and applies the pick.
 */
package com.velsavex.corephoto.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlashModeAnimListener extends AnimatorListenerAdapter {
    final CameraUIHelper helper;

    FlashModeAnimListener(CameraUIHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        try {
            helper.curOpIndex = com.velsavex.corephoto.g.PrefUtils.getInstance().getInt("PREF_FLASH_MODE_ID", 0);
            helper.curOps = helper.flashModes;
            helper.showOperationUpperList(CameraUIHelper.OP_TYPE_FLASH_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

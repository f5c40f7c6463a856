/*
 * When an animation ends, makes resos the list's content, selects the current resolution's index
 * (-1 if absent) and toggles the resolution list.
 */
package com.velsavex.corephoto.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResoOpsAnimEndListener extends AnimatorListenerAdapter {

    final BaseUIHelper helper;

    ResoOpsAnimEndListener(BaseUIHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.curOps = helper.resos;
        helper.curOpIndex = helper.resos.indexOf(helper.curReso);
        helper.showOperationList(BaseUIHelper.OP_TYPE_RESOLUTION);
    }

}

/*
 * When an animation ends, makes frames the grid's content, selects the current frame's index (-1
 * if absent) and toggles the frame grid.
 */
package com.velsavex.corephoto.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FrameOpsAnimEndListener extends AnimatorListenerAdapter {

    final BaseUIHelper helper;

    FrameOpsAnimEndListener(BaseUIHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.curOps = helper.frames;
        helper.curOpIndex = helper.frames.indexOf(helper.curFrame);
        helper.showOperationGrid(BaseUIHelper.OP_TYPE_FRAME);
    }
}

package com.velsavex.corephoto.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the previous panel has slid away, this opens the effects as a grid.
 */
class ShowEffectsTask extends AnimatorListenerAdapter {

    final BaseUIHelper helper;

    ShowEffectsTask(BaseUIHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.curOps = helper.effects;
        helper.curOpIndex = helper.effects.indexOf(helper.curEffect);
        helper.showOperationGrid(BaseUIHelper.OP_TYPE_EFFECT);
    }
}

package com.velsavex.corephoto.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velsavex.corephoto.R;

class SbOpAnimEndListener extends AnimatorListenerAdapter {

    final BaseUIHelper helper;

    SbOpAnimEndListener(BaseUIHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Opens the adjust slider (OP_TYPE_ADJUST), preset to the surface view's current split value.
        helper.showOperationSb(BaseUIHelper.OP_TYPE_ADJUST, R.string.editor_common_value, helper.mSurfaceView.getSplitV());
    }
}

package com.velsavex.corephoto.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velsavex.corephoto.R;

/**
 * Once the previous panel has slid away, this shows the text fragment over the editor.
 */
class AddTextTask extends AnimatorListenerAdapter {

    final BaseEditorHelper helper;

    AddTextTask(BaseEditorHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.root_rl, helper.textFrag).addToBackStack(null).commit();
    }
}

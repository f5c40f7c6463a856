package com.velsavex.corephoto.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velsavex.corephoto.R;

/**
 * Once the previous panel has slid away, this shows the sticker fragment, unless the photo
 * already holds MAX_STICKER_COUNT stickers.
 */
class AddStickerTask extends AnimatorListenerAdapter {

    final BaseEditorHelper helper;

    AddStickerTask(BaseEditorHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (((com.velsavex.corephoto.h.a.EditorSurface) helper.mSurfaceView).getStickerCount() >= BaseEditorHelper.MAX_STICKER_COUNT) {
            com.velsavex.corephoto.g.ActivityUtils.showToast(helper.activity, helper.activity.getString(R.string.str_max_sticker));
        } else {
            helper.activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_rl, helper.stickerFrag).addToBackStack(null).commit();
        }
    }
}

/*
 * When the dismiss animation ends, shows the helper's blur backgrounds in the operation grid under
 * OP_TYPE_PHOTO_BG, with the current background as the selected index.
 */
package com.velsavex.corephoto.d;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BlurBackgroundListener extends AnimatorListenerAdapter {
   final BlurBackgroundHelper owner;

   BlurBackgroundListener(BlurBackgroundHelper owner) {
      this.owner = owner;
   }

   public void onAnimationEnd(Animator animation) {
      owner.curOps = owner.blurBgs;
      owner.curOpIndex = owner.blurBgs.indexOf(owner.curBlurBg);
      owner.showOperationGrid(BlurBackgroundHelper.OP_TYPE_PHOTO_BG);
   }
}

package com.velsavex.corephoto.d;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShapeSubMenuListener extends AnimatorListenerAdapter {
   final ShapeHelper owner;

   ShapeSubMenuListener(ShapeHelper owner) {
      this.owner = owner;
   }

   /**
    * Shows the category sub-menus under OP_TYPE_MENU; -1 leaves no entry as current.
    */
   public void onAnimationEnd(Animator animation) {
      owner.curOps = owner.subMenus;
      owner.curOpIndex = -1;
      owner.showOperationList(ShapeHelper.OP_TYPE_MENU);
   }
}

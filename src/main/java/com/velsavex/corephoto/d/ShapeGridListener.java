package com.velsavex.corephoto.d;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShapeGridListener extends AnimatorListenerAdapter {
   final ShapeHelper owner;
   final int catId;

   ShapeGridListener(ShapeHelper owner, int catId) {
      this.owner = owner;
      this.catId = catId;
   }

   public void onAnimationEnd(Animator animation) {
      // This is the clicked sub-menu index, not menu.getId(). It is set before the grid opens, for
      // onOperationClick.
      owner.curShapeCatId = catId;
      owner.showOperationGrid(201);
   }
}

/*
 * Drives a photo editor with a ShapeEditorSurface, where the shape menu hands control to a
 * ShapePartHelper and backgrounds are handled by a ShapeBackgroundPartHelper. When the surface
 * finishes its creation, the current shape and then the background are applied before the base
 * class continues. Random operations follow a settings set reread on each resume: "10" randomizes
 * the shape, "11" the background pattern, and then the base class runs its own. Other menus go to
 * PhotoEditorHelper, and updateOperations passes only the current effect to the surface.
 */
package com.velsavex.corephoto.d;

import android.view.View;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.b.SecondHelperActivity;
import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.ShapeEditorSurface;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.d.f.MenuEntry;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;

import java.util.ArrayList;
import java.util.Iterator;

public class ShapeMenuHelper extends com.velsavex.corephoto.d.a.PhotoEditorHelper {
   private static final String OP_VALUE_BG = "11";
   /**
    * Shares the value 101 with BlurBackgroundHelper's photo-background type, but each value is
    * matched only inside its own helper.
    */
   private static final int OP_TYPE_SHAPES = 101;
   private static final String OP_VALUE_SHAPE = "10";
   protected com.velsavex.corephoto.d.c.ShapePartHelper partShapeHelper;

   public ShapeMenuHelper(SecondHelperActivity activity) {
      super(activity);
   }

   protected void createPatternHelper() {
      // partPatternHelper becomes a ShapeBackgroundPartHelper, which randomOperations and
      // onSurfaceCreatedEnds cast to BackgroundPartHelper.
      partPatternHelper = new com.velsavex.corephoto.d.c.ShapeBackgroundPartHelper((SecondHelperActivity) activity, mSurfaceView);
   }

   protected void createSurfaceView() {
      mSurfaceView = new ShapeEditorSurface(activity, this);
   }

   protected void initHelper() {
      // Created before super.initHelper runs.
      partShapeHelper = new com.velsavex.corephoto.d.c.ShapePartHelper((SecondHelperActivity) activity, mSurfaceView);
      super.initHelper();
      // effects is read after super.initHelper; its third entry becomes the starting effect.
      curEffect = (Operation) effects.get(2);
   }

   protected void initToolbar() {
      super.initToolbar();
      // The random action is hidden and the change action shown.
      toolbarView.findViewById(R.id.action_random).setVisibility(
            View.GONE);
      toolbarView.findViewById(R.id.action_change).setVisibility(
            View.VISIBLE);
   }

   protected void loadMenus() {
      // The list is built only once.
      if (menus == null) {
         menus = new ArrayList();
         // onMenuClick sends OP_TYPE_SHAPES to partShapeHelper.
         menus.add(new SimpleMenuEntry(
               activity.getString(StringRes.editor_shape_name),
               "thumbs/menus/menu_shape.png", OP_TYPE_SHAPES));
         menus.add(new SimpleMenuEntry(
               activity.getString(StringRes.editor_common_bg),
               "thumbs/menus/menu_bg.png", OP_TYPE_BG));
         menus.add(new SimpleMenuEntry(
               activity.getString(StringRes.editor_common_effect),
               "thumbs/menus/menu_effect.png", OP_TYPE_EFFECT));
         menus.add(new SimpleMenuEntry(
               activity.getString(StringRes.editor_common_sticker),
               "thumbs/menus/menu_sticker.png", OP_TYPE_STICKER));
         menus.add(new SimpleMenuEntry(
               activity.getString(StringRes.editor_more_edit),
               "thumbs/menus/menu_more_edit.png", OP_TYPE_EDITOR));
         menus.add(new SimpleMenuEntry(
               activity.getString(StringRes.editor_common_random),
               "thumbs/menus/menu_random.png", OP_TYPE_RANDOM));
         menus.add(new SimpleMenuEntry(
               activity.getString(StringRes.editor_common_text),
               "thumbs/menus/menu_text.png", OP_TYPE_TEXT));
         menus.add(new SimpleMenuEntry(
               activity.getString(StringRes.editor_common_crop),
               "thumbs/menus/menu_crop.png", OP_TYPE_CROP));
      }
   }

   public void onActivityResume() {
      super.onActivityResume();
      // Reread on each resume, so randomOperations uses the current setting.
      randomOpsSet = com.velsavex.corephoto.BaseSettingsActivity.getRandomOpsValueSet(41, activity);
   }

   protected void onMenuClick(int menuIndex) {
      // The modal is dismissed on every click, even for an index past the end of the menu list.
      dismissViewModal();
      if (menuIndex < menus.size()) {
         MenuEntry menu = (MenuEntry) menus.get(menuIndex);
         switch (menu.getId()) {
         case OP_TYPE_SHAPES:
            curPartHelper = partShapeHelper;
            // null is passed as the overlay.
            curPartHelper.showMenu(null);
            break;
         default:
            super.onMenuClick(menuIndex);
         }
      }

   }

   public void onSurfaceCreated() {
      super.onSurfaceCreated();
      // Pushes the current effect as soon as the surface exists.
      updateOperations();
   }

   public void onSurfaceCreatedEnds() {
      // The shape is applied first, then the background, then the base class runs.
      partShapeHelper.applyShape();
      ((com.velsavex.corephoto.d.c.BackgroundPartHelper) partPatternHelper).applyBackground();
      super.onSurfaceCreatedEnds();
   }

   public void randomOperations() {
      if (randomOpsSet != null) {
         Iterator iterator = randomOpsSet.iterator();

         while (iterator.hasNext()) {
            String op = (String) iterator.next();
            if ("10".equals(op)) {
               partShapeHelper.randomShape();
            } else if ("11".equals(op)) {
               ((com.velsavex.corephoto.d.c.BackgroundPartHelper) partPatternHelper).randomPattern();
            }
         }
      }

      // The base class randomizes after the shape and the pattern.
      super.randomOperations();
   }

   public void showMenu(com.velsavex.corephoto.h.e.a.Overlay menu) {
      super.showMenu(menu);
   }

   protected void updateOperations() {
      mSurfaceView.setOperation(curEffect);
   }
}

/*
 * Drives a photo editor whose background is a blurred picture. It builds a list of 24 background
 * operations, keeps the current one in curBlurBg and pushes it to a BlurBackgroundSurface whenever
 * it changes. The first entry is made from the first input photo, and it is the entry reset to
 * after a split change or updated after a crop. A menu click on OP_TYPE_PHOTO_BG opens a grid of
 * these backgrounds through BlurBackgroundListener, and a grid click selects one; other menus and
 * operations fall through to PhotoEditorHelper. A SquarePartHelper takes over for photo overlays
 * and also receives resume, surface-created and random calls.
 */
package com.velsavex.corephoto.d;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.b.SecondHelperActivity;
import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.d.c.c.SquarePartHelper;
import com.velsavex.corephoto.h.BlurBackgroundSurface;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.e.g.PhotoOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlurBackgroundHelper extends com.velsavex.corephoto.d.a.PhotoEditorHelper {
   /**
    * Used both as the menu id of the background entry and as curOpType while its grid is open, so
    * onMenuClick and onOperationClick both match it.
    */
   protected static final int OP_TYPE_PHOTO_BG = 101;
   public static final String OP_VALUE_BACKGROUND = "11";
   /**
    * The selectable backgrounds, filled by initHelper; index 0 is the photo-based one.
    */
   List blurBgs;
   /**
    * The background last pushed to the surface; BlurBackgroundListener looks it up in blurBgs to
    * mark the grid's selection.
    */
   Operation curBlurBg;
   private com.velsavex.corephoto.d.c.PartHelper partSquareHelper;

   public BlurBackgroundHelper(SecondHelperActivity activity) {
      super(activity);
      partSquareHelper = new SquarePartHelper(activity, mSurfaceView);
   }

   protected void createSurfaceView() {
      mSurfaceView = new BlurBackgroundSurface(activity, this);
   }

   private List loadBlurBgs() {
      List bgs = new ArrayList();
      // Entry 0 is built from the first input path; updateCropPhoto and onProgressChangedDone
      // depend on it staying at index 0.
      bgs.add(new com.velsavex.corephoto.h.d.l.BlurBackground((String) inputPaths.get(0)));

      // Adds 23 numbered backgrounds, so the list holds 24 entries.
      for (int i = 1; i <= 23; ++i) {
         bgs.add(new com.velsavex.corephoto.h.d.l.BlurBackground(i));
      }

      return bgs;
   }

   /**
    * The same partSquareHelper instance is returned on every photo overlay, so its state carries
    * over between selections.
    */
   public com.velsavex.corephoto.d.c.PartHelper findNewPartHelper(com.velsavex.corephoto.h.e.a.Overlay menu) {
      // For a photo overlay the surface gets outlinePhoto() and the square part helper takes over.
      if (menu instanceof PhotoOverlay) {
         ((BlurBackgroundSurface) mSurfaceView).outlinePhoto();
         return partSquareHelper;
      } else {
         return super.findNewPartHelper(menu);
      }
   }

   protected void initHelper() {
      super.initHelper();
      blurBgs = loadBlurBgs();
      // Starts on the photo-based entry; onSurfaceCreated later pushes it to the surface.
      curBlurBg = (Operation) blurBgs.get(0);
   }

   protected void initToolbar() {
      super.initToolbar();
      // 8 is View.GONE, so the random toolbar action takes no space in the toolbar.
      toolbarView.findViewById(R.id.action_random).setVisibility(
            8);
   }

   protected void loadMenus() {
      // The list is built only once, and later calls keep it; its order is the menu index that
      // onMenuClick receives.
      if (menus == null) {
         menus = new ArrayList();
         menus.add(new com.velsavex.corephoto.h.d.f.SimpleMenuEntry(activity
               .getString(StringRes.editor_blur),
               "thumbs/menus/menu_adjust.png",
               OP_TYPE_ADJUST));
         menus.add(new com.velsavex.corephoto.h.d.f.SimpleMenuEntry(activity
               .getString(StringRes.editor_common_bg),
               "thumbs/menus/menu_blur.png", OP_TYPE_PHOTO_BG));
         menus.add(new com.velsavex.corephoto.h.d.f.SimpleMenuEntry(activity
               .getString(StringRes.editor_common_pattern),
               "thumbs/menus/menu_bg.png", OP_TYPE_BG));
         menus.add(new com.velsavex.corephoto.h.d.f.SimpleMenuEntry(activity
               .getString(StringRes.editor_common_sticker),
               "thumbs/menus/menu_sticker.png",
               OP_TYPE_STICKER));
         menus.add(new com.velsavex.corephoto.h.d.f.SimpleMenuEntry(activity
               .getString(StringRes.editor_more_edit),
               "thumbs/menus/menu_more_edit.png",
               OP_TYPE_EDITOR));
         menus.add(new com.velsavex.corephoto.h.d.f.SimpleMenuEntry(activity
               .getString(StringRes.editor_common_random),
               "thumbs/menus/menu_random.png", OP_TYPE_RANDOM));
         menus.add(new com.velsavex.corephoto.h.d.f.SimpleMenuEntry(activity
               .getString(StringRes.editor_common_text),
               "thumbs/menus/menu_text.png", OP_TYPE_TEXT));
         menus.add(new com.velsavex.corephoto.h.d.f.SimpleMenuEntry(activity
               .getString(StringRes.editor_common_crop),
               "thumbs/menus/menu_crop.png", OP_TYPE_CROP));
      }
   }

   public void onActivityResume() {
      super.onActivityResume();
      // Reread on each resume, so randomOperations sees the current setting.
      randomOpsSet = com.velsavex.corephoto.BaseSettingsActivity.getRandomOpsValueSet(101, activity);
      partSquareHelper.onActivityResume();
   }

   public void onSurfaceCreated() {
      super.onSurfaceCreated();
      partSquareHelper.onSurfaceCreated();
      ((BlurBackgroundSurface) mSurfaceView).setBgOperation(curBlurBg);
   }

   public void randomOperations() {
      // Any open modal is dismissed before randomizing.
      dismissViewModal();
      if (randomOpsSet != null) {
         Iterator iterator = randomOpsSet.iterator();

         while (iterator.hasNext()) {
            String op = (String) iterator.next();
            // This is the same literal as OP_VALUE_BACKGROUND.
            if ("11".equals(op)) {
               // About 70% of the time a random blur background is chosen; otherwise the pattern
               // part helper picks a random pattern.
               if (Math.random() < 0.7D) {
                  // Math.random() is below 1.0, so pos is 0..size-1; with 24 entries, 0.5 gives
                  // 12.
                  int pos = (int) (Math.random() * blurBgs.size());
                  curBlurBg = (Operation) blurBgs.get(pos);
                  ((BlurBackgroundSurface) mSurfaceView).setBgOperation(curBlurBg);
               } else {
                  ((com.velsavex.corephoto.d.c.BackgroundPartHelper) partPatternHelper).randomPattern();
               }
            }
         }
      }

      // Runs whether or not a random set exists.
      partSquareHelper.randomOperations();
   }

   protected void onMenuClick(int menuIndex) {
      // An index past the end of the menu list is ignored.
      if (menuIndex < menus.size()) {
         com.velsavex.corephoto.h.d.f.MenuEntry menu = (com.velsavex.corephoto.h.d.f.MenuEntry) menus.get(menuIndex);
         switch (menu.getId()) {
         case OP_TYPE_PHOTO_BG:
            // The grid opens only after the dismiss animation, from
            // BlurBackgroundListener.onAnimationEnd.
            dismissViewModal(new BlurBackgroundListener(this));
            break;
         default:
            super.onMenuClick(menuIndex);
         }
      }

   }

   protected void onOperationClick(int position) {
      // Positions outside curOps are ignored; for a valid position curOpIndex is updated before
      // the switch, whatever the type.
      if (position < curOps.size()) {
         Operation operation = (Operation) curOps.get(position);
         curOpIndex = position;
         switch (curOpType) {
         case OP_TYPE_PHOTO_BG:
            curBlurBg = operation;
            updateSelectedOp(false);
            ((BlurBackgroundSurface) mSurfaceView).setBgOperation(curBlurBg);
            break;
         default:
            super.onOperationClick(position);
         }

      }
   }

   public void updateCropPhoto() {
      File cropFile = new File(activity.getCacheDir(), ".crop.jpg");
      // Only if the crop file exists; then the first input path, the surface's photos and
      // background entry 0 all move to it, so the photo-based blur follows the crop.
      if (cropFile.exists()) {
         inputPaths.set(0, cropFile.getAbsolutePath());
         ((com.velsavex.corephoto.h.a.EditorSurface) mSurfaceView).dropPhotos();
         ((com.velsavex.corephoto.h.a.EditorSurface) mSurfaceView).loadPhotos(cropFile.getAbsolutePath());
         ((com.velsavex.corephoto.h.d.l.BlurBackground) blurBgs.get(0)).setPhoto(cropFile.getAbsolutePath());
      }

   }

   /**
    * Nothing happens while the split value changes; the work is done in onProgressChangedDone.
    */
   protected void onProgressChanged(float newSplitV) {
   }

   /**
    * No effect or frame menu here, so none of those is put on the surface.
    */
   protected void updateOperations() {
   }

   protected void onProgressChangedDone(float newSplitV) {
      mSurfaceView.setSplitV(newSplitV);
      // A finished split change also resets the background to the photo-based entry 0.
      curBlurBg = (Operation) blurBgs.get(0);
      ((BlurBackgroundSurface) mSurfaceView).setBgOperation(curBlurBg);
   }
}

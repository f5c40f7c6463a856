/*
 * Manages the shape chosen in a camera screen: five lists of shape operations are loaded, and the
 * current one is kept in curShape and passed to the surface along with the current effect and
 * frame. The choice persists in PREF_SHAPE_ID as category * 1000 + position and is restored at
 * init. The camera_r1_btn opens the category sub-menus through ShapeSubMenuListener; a category
 * click picks its list and opens the grid through ShapeGridListener, which records the category. A
 * grid click then sets and stores the shape. randomShape picks a category and a shape the same way
 * and stores the result too.
 */
package com.velsavex.corephoto.d;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.d.a.CameraHelper;
import com.velsavex.corephoto.h.ShapeCameraSurface;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShapeHelper extends CameraHelper {
   /**
    * curOpType while a category's shape grid is open; onOperationClick uses it to tell grid clicks
    * from sub-menu clicks.
    */
   private static final int OP_TYPE_MENU_SHAPES = 201;
   /**
    * Equals OP_TYPE_MENU_SHAPES (201). They do not collide because category ids are only compared
    * with menu.getId() on the sub-menu list, which is shown under OP_TYPE_MENU.
    */
   private static final int OP_TYPE_BASIC_SHAPE = 201;
   private static final int OP_TYPE_HEART_SHAPE = 202;
   private static final int OP_TYPE_FLOWER_SHAPE = 203;
   private static final int OP_TYPE_COOL_SHAPE = 204;
   private static final int OP_TYPE_ANIMAL_SHAPE = 205;
   private static final String OP_VALUE_SHAPE = "10";
   protected List basicShapes;
   protected List heartShapes;
   protected List flowerShapes;
   protected List coolShapes;
   protected List animalShapes;
   /**
    * Not null once restoreCurShape has run, because it falls back to the first basic shape.
    */
   protected Operation curShape;
   List subMenus;
   /**
    * Index of the category in the sub-menu, 0..4, set by ShapeGridListener and multiplied by 1000
    * to build the stored id.
    */
   protected int curShapeCatId;

   public ShapeHelper(com.velsavex.corephoto.b.HelperActivity activity) {
      super(activity);
   }

   protected void createSurfaceView() {
      mSurfaceView = new ShapeCameraSurface(activity, this);
   }

   protected void initHelper() {
      // Set before super.initHelper runs.
      enableHalfEffect = false;
      // The shape lists are filled before restoreCurShape, which indexes them.
      basicShapes = com.velsavex.corephoto.g.OperationUtils.getShapes("basic/", 27, 7, true);
      heartShapes = com.velsavex.corephoto.g.OperationUtils.getShapes("hearts/", 24, 7, true);
      flowerShapes = com.velsavex.corephoto.g.OperationUtils.getShapes("flowers/", 21, 7, true);
      coolShapes = com.velsavex.corephoto.g.OperationUtils.getShapes("cool/", 32, 7, true);
      animalShapes = com.velsavex.corephoto.g.OperationUtils.getShapes("animals/", 21, 7, true);
      restoreCurShape();
      subMenus = loadSubMenus();
      super.initHelper();
   }

   protected List loadSubMenus() {
      List menus = new ArrayList();
      // The ids 0xc9..0xcd are 201..205, the OP_TYPE_*_SHAPE values that onOperationClick switches
      // on; the list order gives the category index stored in PREF_SHAPE_ID.
      menus.add(new SimpleMenuEntry(
            activity.getString(StringRes.editor_shape_basic),
            "thumbs/menus/menu_shape_basic.png", 0xc9));
      menus.add(new SimpleMenuEntry(
            activity.getString(StringRes.editor_shape_heart),
            "thumbs/menus/menu_shape.png", 0xca));
      menus.add(new SimpleMenuEntry(
            activity.getString(StringRes.editor_shape_flower),
            "thumbs/menus/menu_shape_flower.png", 0xcb));
      menus.add(new SimpleMenuEntry(
            activity.getString(StringRes.editor_shape_cool),
            "thumbs/menus/menu_shape_cool.png", 0xcc));
      menus.add(new SimpleMenuEntry(
            activity.getString(StringRes.editor_shape_animal),
            "thumbs/menus/menu_shape_animal.png", 0xcd));
      return menus;
   }

   public void onActivityResume() {
      super.onActivityResume();
      // Reread on each resume; randomOperations acts only on entries equal to "10".
      randomOpsSet = com.velsavex.corephoto.BaseSettingsActivity.getRandomOpsValueSet(4, activity);
   }

   protected void onOperationClick(int position) {
      if (curOpType == OP_TYPE_MENU_SHAPES) {
         curShape = (Operation) curOps.get(position);
         // A grid click: for example, curShapeCatId 1 (hearts) and position 3 store 1003.
         int newId = curShapeCatId * 1000 + position;
         com.velsavex.corephoto.g.PrefUtils.getInstance().putInt("PREF_SHAPE_ID", newId);
      } else if (curOpType == OP_TYPE_MENU) {
         // A sub-menu click from the list opened under OP_TYPE_MENU: the chosen category's list
         // becomes curOps.
         com.velsavex.corephoto.h.d.f.MenuEntry menu = (com.velsavex.corephoto.h.d.f.MenuEntry) subMenus.get(position);
         switch (menu.getId()) {
         case OP_TYPE_BASIC_SHAPE:
            curOps = basicShapes;
            break;
         case OP_TYPE_HEART_SHAPE:
            curOps = heartShapes;
            break;
         case OP_TYPE_FLOWER_SHAPE:
            curOps = flowerShapes;
            break;
         case OP_TYPE_COOL_SHAPE:
            curOps = coolShapes;
            break;
         case OP_TYPE_ANIMAL_SHAPE:
            curOps = animalShapes;
            break;
         }

         // The position, not the menu id, becomes the category index, which matches the order
         // restoreCurShape uses.
         dismissViewModal(new ShapeGridListener(this, position));
      }

      // Called for every curOpType, after the shape handling above.
      super.onOperationClick(position);
   }

   private void randomShape() {
      // Math.random() is below 1.0, so catId is 0..4; 4 reaches the default branch and means
      // animals.
      int catId = (int) (Math.random() * 5.0D);
      List shapes = null;
      switch (catId) {
      case 0:
         shapes = basicShapes;
         break;
      case 1:
         shapes = heartShapes;
         break;
      case 2:
         shapes = flowerShapes;
         break;
      case 3:
         shapes = coolShapes;
         break;
      default:
         shapes = animalShapes;
      }

      if (shapes != null && shapes.size() > 0) {
         // pos is 0..size-1, and the id uses the same catId order as the sub-menu, so
         // restoreCurShape finds this shape again.
         int pos = (int) (Math.random() * shapes.size());
         curShape = (Operation) shapes.get(pos);
         int newId = catId * 1000 + pos;
         com.velsavex.corephoto.g.PrefUtils.getInstance().putInt("PREF_SHAPE_ID", newId);
      }
   }

   public void randomOperations() {
      if (randomOpsSet != null) {
         Iterator iterator = randomOpsSet.iterator();

         while (iterator.hasNext()) {
            String op = (String) iterator.next();
            if ("10".equals(op)) {
               randomShape();
            }
         }
      }

      // The base class randomizes after the shape.
      super.randomOperations();
   }

   public void updateOperations() {
      // An effect of class PlainEffect is never passed to the surface; the second entry of effects replaces
      // it.
      if (curEffect instanceof com.velsavex.corephoto.h.d.c.PlainEffect) {
         curEffect = (Operation) effects.get(1);
      }

      mSurfaceView.setOperation(curEffect, curShape, curFrame);
   }

   public void onBtnClick(int id) {
      // camera_r1_btn opens the shape categories once the modal closes; other buttons go to the
      // base class.
      if (id == R.id.camera_r1_btn) {

         dismissViewModal(new ShapeSubMenuListener(this));

      } else {
         super.onBtnClick(id);
      }
   }

   private void restoreCurShape() {
      // the stored id is category * 1000 + position within the category
      int id = com.velsavex.corephoto.g.PrefUtils.getInstance().getInt("PREF_SHAPE_ID", 0);
      // in the sub-menu's order: for example, 4005 gives catId 4 (animals) and pos 5; the default
      // 0 gives the first basic shape.
      int catId = id / 1000;
      int pos = id % 1000;
      List shapes = null;
      switch (catId) {
      case 0:
         shapes = basicShapes;
         break;
      case 1:
         shapes = heartShapes;
         break;
      case 2:
         shapes = flowerShapes;
         break;
      case 3:
         shapes = coolShapes;
         break;
      default:
         // Any other catId, including ones above 4, falls back to animals.
         shapes = animalShapes;
      }

      // A position at or past the end of the chosen list leaves curShape unchanged, so on a first
      // run it stays null and the fallback below applies.
      if (shapes != null && shapes.size() > pos) {
         curShape = (Operation) shapes.get(pos);
      }

      if (curShape == null) {
         curShape = (Operation) basicShapes.get(0);
      }

   }
}

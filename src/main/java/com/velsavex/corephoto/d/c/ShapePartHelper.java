/*
 * Chooses the shape operation for the shape editor's surface. Five categories each own a list of
 * shapes. A category's menu entry id is OP_TYPE_SHAPES plus its index, and that id both opens its
 * grid and selects which list curOps points at. curShape holds the one choice across all
 * categories, and applyShape pushes it to the shared surface, falling back to the first basic
 * shape.
 */
package com.velsavex.corephoto.d.c;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Shape part of the shape editor: five shape categories, each opening a grid of shapes.
 */
public class ShapePartHelper extends PartHelper {
    private static final int OP_TYPE_SHAPES = 200;
    private static final int[] NAMES = {StringRes.editor_shape_basic, StringRes.editor_shape_heart,
            StringRes.editor_shape_flower, StringRes.editor_shape_cool, StringRes.editor_shape_animal};
    private static final String[] THUMBS = {"menu_shape_basic", "menu_shape", "menu_shape_flower",
            "menu_shape_cool", "menu_shape_animal"};
    /**
     * NAMES, THUMBS and shapes are parallel arrays indexed by category, so a new category needs an
     * entry in all three.
     */
    private List[] shapes = {com.velsavex.corephoto.g.OperationUtils.getShapes("basic/", 27, 7, true),
            com.velsavex.corephoto.g.OperationUtils.getShapes("hearts/", 24, 7, true), com.velsavex.corephoto.g.OperationUtils.getShapes("flowers/", 21, 7, true),
            com.velsavex.corephoto.g.OperationUtils.getShapes("cool/", 32, 7, true), com.velsavex.corephoto.g.OperationUtils.getShapes("animals/", 21, 7, true)};
    private Operation curShape;

    public ShapePartHelper(com.velsavex.corephoto.b.SecondHelperActivity activity, com.velsavex.corephoto.h.a.BaseSurface surface) {
        super(activity, surface);
    }

    /**
     * Puts the shape on the surface once it is ready; the first basic shape until one is chosen.
     */
    public void applyShape() {
        if (curShape == null) {
            curShape = (Operation) shapes[0].get(0);
        }
        mSurfaceView.setOperation(curShape);
        mSurfaceView.requestRender();
    }

    /**
     * A random shape of any category.
     */
    public void randomShape() {
        curShape = getRandomOperation(shapes);
        applyShape();
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            menus = new ArrayList();
            for (int i = 0; i < NAMES.length; i++) {
                menus.add(new SimpleMenuEntry(activity.getString(NAMES[i]), "thumbs/menus/" + THUMBS[i] + ".png", OP_TYPE_SHAPES + i));
            }
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        // Menu position maps straight to a category: for example, pos 2 gives op type 202, and
        // onShowPanel turns 202 back into shapes[2].
        showPanel(OP_TYPE_SHAPES + pos);
    }

    @Override
    protected void onShowPanel(int opType) {
        curOps = shapes[opType - OP_TYPE_SHAPES];
        // This is -1 when the chosen shape belongs to another category.
        curOpIndex = curOps.indexOf(curShape);
        showOperationGrid(opType);
    }

    @Override
    protected void onOperationClick(int pos) {
        curOpIndex = pos;
        updateSelectedOp(false);
        // curOps is the open category's list, so the picked shape comes from whichever category is
        // shown and replaces a choice made in any other category.
        curShape = (Operation) curOps.get(pos);
        applyShape();
    }
}

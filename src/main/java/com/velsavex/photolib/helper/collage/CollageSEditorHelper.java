/*
 * Extends the grid collage with a shape panel. The basic shapes are loaded at construction. The
 * chosen shape's thumbnail bitmap becomes cellMask, which the grid surface uses to clip the photo
 * in each cell.
 */
package com.velsavex.photolib.helper.collage;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;
import com.velsavex.corephoto.BaseCollageSEditorActivity;

import java.util.List;

/**
 * The curve collage: the grid collage with each photo inside a shape (a circle first) in its cell.
 */
public class CollageSEditorHelper extends CollageDEditorHelper {
    protected static final int OP_TYPE_SHAPE = 103;
    List shapes;
    int curShape;

    public CollageSEditorHelper(BaseCollageSEditorActivity activity) {
        super(activity);
        shapes = com.velsavex.corephoto.g.OperationUtils.getShapes("basic/", 4, 0, true);
        // The mask starts on the first shape, matching curShape's initial 0.
        cellMask = com.velsavex.corephoto.g.ActivityUtils.getInstance().getAssetBitmap(((Operation) shapes.get(0)).getThumbAsset());
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            super.loadMenus();
            // Inserted at position 1, between layout and swap. Its id, 103, is above 100, so the
            // grid's onMenuClick sends it to showPanel.
            menus.add(1, new SimpleMenuEntry(activity.getString(StringRes.editor_shape_name), "thumbs/menus/menu_shape.png", OP_TYPE_SHAPE));
        }
    }

    @Override
    protected void onShowPanel(int opType) {
        if (opType == OP_TYPE_SHAPE) {
            curOps = shapes;
            curOpIndex = curShape;
            showOperationList(opType);
        } else {
            super.onShowPanel(opType);
        }
    }

    @Override
    protected void onOperationClick(int pos) {
        if (curOpType == OP_TYPE_SHAPE) {
            // Replaces the mask and redraws; the layout and the photo order stay as they are.
            curOpIndex = curShape = pos;
            updateSelectedOp(false);
            cellMask = com.velsavex.corephoto.g.ActivityUtils.getInstance().getAssetBitmap(((Operation) shapes.get(pos)).getThumbAsset());
            mSurfaceView.requestRender();
        } else {
            super.onOperationClick(pos);
        }
    }
}

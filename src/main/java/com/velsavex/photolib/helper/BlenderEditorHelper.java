/*
 * Editor helper that blends two photos: the first fills the surface, and the second is drawn over
 * it through curMask, with alpha taken from splitV. Masks come from the "basic/" shape set;
 * choosing one in the mask panel swaps curMask and redraws, while the other menus go to
 * PhotoEditorHelper. A pick replaces or appends the second input path and reloads all photos, so
 * index 1 of inputPaths and of loaded is the blended photo.
 */
package com.velsavex.photolib.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The blender: the second photo over the first, inside a mask, as opaque as the slider says. With
 * one photo given, the second is picked.
 */
public class BlenderEditorHelper extends com.velsavex.corephoto.d.a.PhotoEditorHelper {
    /**
     * The mask menu's and panel's id, handled here instead of by the parent.
     */
    protected static final int OP_TYPE_MASK = 101;
    List masks;
    /**
     * The chosen mask's index, kept apart from curOpIndex so that reopening the panel highlights
     * it.
     */
    int curMaskIndex;
    /**
     * Starts as the first mask's thumb asset.
     */
    Bitmap curMask;

    public BlenderEditorHelper(com.velsavex.corephoto.b.SecondHelperActivity activity) {
        super(activity);
        masks = com.velsavex.corephoto.g.OperationUtils.getShapes("basic/", 4, 0, true);
        curMask = com.velsavex.corephoto.g.ActivityUtils.getInstance().getAssetBitmap(((Operation) masks.get(0)).getThumbAsset());
        // With fewer than two paths, the second photo is asked for.
        if (inputPaths.size() < 2) {
            pickPhoto(1002);
        }
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new PhotosSurface(activity, this) {
            @Override
            protected void drawOverlays(Canvas c, int w, int h, float k) {
                // A local copy, so the length check and the index read the same array.
                Bitmap[] l = loaded;
                if (photo != null && l != null) {
                    RectF r = new RectF(0, 0, w, h);
                    // The first photo is drawn unmasked across the whole surface.
                    fill(c, photo, r, paint(effect), null);
                    // With only one photo loaded, just the base shows.
                    if (l.length > 1) {
                        Paint p = paint(effect);
                        // The initial splitV of 0.5 gives an alpha of 128.
                        p.setAlpha(Math.round(splitV * 255));
                        fill(c, l[1], r, p, curMask);
                    }
                }
                // The parent's overlays are drawn after the blend, so they sit on top of it.
                super.drawOverlays(c, w, h, k);
            }
        };
        // The blend starts half opaque.
        mSurfaceView.setSplitV(0.5f);
    }

    /**
     * The picked photo is the second one, the one blended in.
     */
    @Override
    public void changeOrAddImage(String filePath) {
        // With one path, the pick is appended as the second; with none, it would become the first.
        if (inputPaths.size() > 1) {
            inputPaths.set(1, filePath);
        } else {
            inputPaths.add(filePath);
        }
        ((com.velsavex.corephoto.h.a.EditorSurface) mSurfaceView).dropPhotos();
        ((com.velsavex.corephoto.h.a.EditorSurface) mSurfaceView).loadPhotos((String[]) inputPaths.toArray(new String[inputPaths.size()]));
    }

    @Override
    protected void loadMenus() {
        // Built once; a subclass can trim the list after calling this.
        if (menus == null) {
            menus = new ArrayList();
            // The mask menu sits at index 0.
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.op_name_blender), "thumbs/menus/menu_shape.png", OP_TYPE_MASK));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_opacity), "thumbs/menus/menu_adjust.png", OP_TYPE_ADJUST));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_effect), "thumbs/menus/menu_effect.png", OP_TYPE_EFFECT));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_frame), "thumbs/menus/menu_frame.png", OP_TYPE_FRAME));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_reso), "thumbs/menus/menu_reso.png", OP_TYPE_RESOLUTION));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_random), "thumbs/menus/menu_random.png", OP_TYPE_RANDOM));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_sticker), "thumbs/menus/menu_sticker.png", OP_TYPE_STICKER));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_text), "thumbs/menus/menu_text.png", OP_TYPE_TEXT));
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        // Checks by id rather than by position, so it still works when entries are removed; a pos
        // past the end goes to the parent.
        if (pos < menus.size() && ((SimpleMenuEntry) menus.get(pos)).getId() == OP_TYPE_MASK) {
            showPanel(OP_TYPE_MASK);
        } else {
            super.onMenuClick(pos);
        }
    }

    @Override
    protected void onShowPanel(int opType) {
        // Always lists the masks, whatever opType is, and highlights the chosen one.
        curOps = masks;
        curOpIndex = curMaskIndex;
        showOperationList(opType);
    }

    @Override
    protected void onOperationClick(int pos) {
        if (curOpType == OP_TYPE_MASK) {
            // Both are set so that the highlight and a later reopening agree.
            curOpIndex = curMaskIndex = pos;
            updateSelectedOp(false);
            // The bitmap is loaded from its asset on each tap, then the surface redraws.
            curMask = com.velsavex.corephoto.g.ActivityUtils.getInstance().getAssetBitmap(((Operation) masks.get(pos)).getThumbAsset());
            mSurfaceView.requestRender();
        } else {
            super.onOperationClick(pos);
        }
    }
}

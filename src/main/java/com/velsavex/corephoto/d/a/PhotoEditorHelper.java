/*
 * Sets up the single-photo editor: its surface is an editor surface, and its menu bar lists
 * effect, frame, resolution, adjust, background, more edit, random and crop, in that order, ahead
 * of the entries the base class appends.
 */
package com.velsavex.corephoto.d.a;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;

import java.util.ArrayList;

/**
 * The single-photo editor: effect, frame, resolution and adjust menus beside the shared ones.
 */
public class PhotoEditorHelper extends BaseEditorHelper {

    public PhotoEditorHelper(com.velsavex.corephoto.b.SecondHelperActivity activity) {
        super(activity);
    }

    @Override
    protected void createSurfaceView() {
        // The sticker and text listeners cast mSurfaceView to this type, so a subclass that swaps
        // the surface must keep it an editor surface.
        mSurfaceView = new com.velsavex.corephoto.h.a.EditorSurface(activity, this);
    }

    @Override
    protected void loadMenus() {
        // Built once: menus stays set after the first call, so loading operations again keeps the
        // same list, including any entries a subclass inserted.
        if (menus == null) {
            menus = new ArrayList();
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_effect), "thumbs/menus/menu_effect.png", OP_TYPE_EFFECT));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_frame), "thumbs/menus/menu_frame.png", OP_TYPE_FRAME));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_reso), "thumbs/menus/menu_reso.png", OP_TYPE_RESOLUTION));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.btn_adjust), "thumbs/menus/menu_adjust.png", OP_TYPE_ADJUST));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_bg), "thumbs/menus/menu_bg.png", OP_TYPE_BG));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_more_edit), "thumbs/menus/menu_more_edit.png", OP_TYPE_EDITOR));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_random), "thumbs/menus/menu_random.png", OP_TYPE_RANDOM));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_crop), "thumbs/menus/menu_crop.png", OP_TYPE_CROP));
            // sticker and text
            super.loadMenus();
        }
    }
}

/*
 * Adds a colour entry for the selected text overlay to the turning menu. The picker opens at the
 * overlay's current colour, and each change is written straight to the overlay and redrawn.
 */
package com.velsavex.corephoto.d.c;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;
import com.velsavex.corephoto.h.e.TextOverlay;

/**
 * Text part: the sticker part's turns and the text's colour.
 */
public class TextPartHelper extends StickerPartHelper {

    public TextPartHelper(com.velsavex.corephoto.b.SecondHelperActivity activity, com.velsavex.corephoto.h.a.BaseSurface surface) {
        super(activity, surface);
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            super.loadMenus();
            // Put at index 0, so the parent's entries move one place right; the parent's
            // onMenuClick looks up ids, not positions, so its turns still work.
            menus.add(0, new SimpleMenuEntry(activity.getString(StringRes.editor_common_color), null, OP_TYPE_COLOR));
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        if (((com.velsavex.corephoto.h.d.f.MenuEntry) menus.get(pos)).getId() == OP_TYPE_COLOR) {
            showPanel(OP_TYPE_COLOR);
        } else {
            super.onMenuClick(pos);
        }
    }

    @Override
    protected void onShowPanel(int opType) {
        // selectedOverlay must be a TextOverlay here, as set through showMenu(overlay).
        showColorPickView(opType, ((TextOverlay) selectedOverlay).getColor());
    }

    @Override
    protected void onColorChanged(int color) {
        ((TextOverlay) selectedOverlay).setColor(color);
        mSurfaceView.requestRender();
    }
}

/*
 * Each of the two menu entries carries an action id. A click reads that id, adds -π/2 or +π/2
 * radians to selectedOverlay's angle, then asks the surface to redraw.
 */
package com.velsavex.corephoto.d.c;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;

import java.util.ArrayList;

/**
 * Sticker part: turns the selected overlay a quarter left or right.
 */
public class StickerPartHelper extends PartHelper {
    protected static final int ACTION_RLEFT = 1;
    protected static final int ACTION_RRIGHT = 2;

    public StickerPartHelper(com.velsavex.corephoto.b.SecondHelperActivity activity, com.velsavex.corephoto.h.a.BaseSurface surface) {
        super(activity, surface);
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            menus = new ArrayList();
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_action_rleft), null, ACTION_RLEFT));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_action_rright), null, ACTION_RRIGHT));
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        int id = ((com.velsavex.corephoto.h.d.f.MenuEntry) menus.get(pos)).getId();
        // Any id other than ACTION_RLEFT turns right. The angle is not wrapped, so four left turns
        // leave it at -2π. selectedOverlay must have been set through showMenu(overlay) first.
        selectedOverlay.setAngle(selectedOverlay.getAngle() + (float) (id == ACTION_RLEFT ? -Math.PI / 2 : Math.PI / 2));
        mSurfaceView.requestRender();
    }
}

package com.velsavex.corephoto.d.c;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.f.b;

import java.util.ArrayList;

/**
 * Sticker part: turns the selected overlay a quarter left or right.
 */
public class u_2 extends m {
    protected static final int ACTION_RLEFT = 1;
    protected static final int ACTION_RRIGHT = 2;

    public u_2(com.velsavex.corephoto.b.c activity, com.velsavex.corephoto.h.a.m surface) {
        super(activity, surface);
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            menus = new ArrayList();
            menus.add(new b(activity.getString(StringRes.editor_action_rleft), null, ACTION_RLEFT));
            menus.add(new b(activity.getString(StringRes.editor_action_rright), null, ACTION_RRIGHT));
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        int id = ((com.velsavex.corephoto.h.d.f.a) menus.get(pos)).h();
        selectedOverlay.h(selectedOverlay.w() + (float) (id == ACTION_RLEFT ? -Math.PI / 2 : Math.PI / 2));
        mSurfaceView.requestRender();
    }
}

package com.velsavex.corephoto.d.c;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.f.b;
import com.velsavex.corephoto.h.e.g_2;

/**
 * Text part: the sticker part's turns and the text's colour.
 */
public class v extends u_2 {

    public v(com.velsavex.corephoto.b.c activity, com.velsavex.corephoto.h.a.m surface) {
        super(activity, surface);
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            super.loadMenus();
            menus.add(0, new b(activity.getString(StringRes.editor_common_color), null, OP_TYPE_COLOR));
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        if (((com.velsavex.corephoto.h.d.f.a) menus.get(pos)).h() == OP_TYPE_COLOR) {
            showPanel(OP_TYPE_COLOR);
        } else {
            super.onMenuClick(pos);
        }
    }

    @Override
    protected void onShowPanel(int opType) {
        showColorPickView(opType, ((g_2) selectedOverlay).k());
    }

    @Override
    protected void onColorChanged(int color) {
        ((g_2) selectedOverlay).b(color);
        mSurfaceView.requestRender();
    }
}

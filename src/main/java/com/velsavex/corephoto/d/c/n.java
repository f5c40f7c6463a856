package com.velsavex.corephoto.d.c;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.a_2;
import com.velsavex.corephoto.h.d.f.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Background part: a pattern from the assets or a colour from the palette behind the photo.
 */
public class n extends m {
    protected List patterns = new ArrayList();
    protected a_2 curBg;

    public n(com.velsavex.corephoto.b.c activity, com.velsavex.corephoto.h.a.m surface) {
        super(activity, surface);
        for (int i = 1; i <= 12; i++) {
            patterns.add(new com.velsavex.corephoto.h.d.l.b(String.format("patterns/pattern_%02d.png", i)));
        }
    }

    /**
     * A random pattern.
     */
    public void a() {
        curBg = getRandomOperation(patterns);
        b();
    }

    /**
     * Puts the chosen background, if any, on the surface (once it is ready).
     */
    public void b() {
        if (curBg != null) {
            mSurfaceView.setOperation(curBg);
            mSurfaceView.requestRender();
        }
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            menus = new ArrayList();
            menus.add(new b(activity.getString(StringRes.editor_common_pattern), "thumbs/menus/menu_bg.png", OP_TYPE_PATTERN));
            menus.add(new b(activity.getString(StringRes.editor_common_color), null, OP_TYPE_COLOR));
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        showPanel(((com.velsavex.corephoto.h.d.f.a) menus.get(pos)).h());
    }

    @Override
    protected void onShowPanel(int opType) {
        if (opType == OP_TYPE_PATTERN) {
            curOps = patterns;
            curOpIndex = patterns.indexOf(curBg);
            showOperationGrid(opType);
        } else {
            int color = curBg instanceof com.velsavex.corephoto.h.d.l.b ? ((com.velsavex.corephoto.h.d.l.b) curBg).h() : 0xFFFFFFFF;
            showColorPickView(opType, color);
        }
    }

    @Override
    protected void onOperationClick(int pos) {
        curOpIndex = pos;
        updateSelectedOp(false);
        curBg = (a_2) patterns.get(pos);
        b();
    }

    @Override
    protected void onColorChanged(int color) {
        curBg = new com.velsavex.corephoto.h.d.l.b(color);
        b();
    }
}

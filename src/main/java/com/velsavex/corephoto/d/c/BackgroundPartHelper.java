/*
 * Lets the user set what lies behind the photo: either a grid of twelve pattern images from the
 * assets or a colour picker. Both paths end in curBg, a single operation, and applyBackground
 * pushes it to the shared surface and asks for a redraw. Picking a colour replaces a chosen
 * pattern, and picking a pattern replaces a colour.
 */
package com.velsavex.corephoto.d.c;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Background part: a pattern from the assets or a colour from the palette behind the photo.
 */
public class BackgroundPartHelper extends PartHelper {
    protected List patterns = new ArrayList();
    protected Operation curBg;

    public BackgroundPartHelper(com.velsavex.corephoto.b.SecondHelperActivity activity, com.velsavex.corephoto.h.a.BaseSurface surface) {
        super(activity, surface);
        // Pattern files are numbered with two digits from 01 to 12; for example, i = 3 gives
        // patterns/pattern_03.png.
        for (int i = 1; i <= 12; i++) {
            patterns.add(new com.velsavex.corephoto.h.d.l.PlainBackground(String.format("patterns/pattern_%02d.png", i)));
        }
    }

    /**
     * A random pattern.
     */
    public void randomPattern() {
        curBg = getRandomOperation(patterns);
        applyBackground();
    }

    /**
     * Puts the chosen background, if any, on the surface (once it is ready).
     */
    public void applyBackground() {
        if (curBg != null) {
            mSurfaceView.setOperation(curBg);
            mSurfaceView.requestRender();
        }
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            menus = new ArrayList();
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_pattern), "thumbs/menus/menu_bg.png", OP_TYPE_PATTERN));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_color), null, OP_TYPE_COLOR));
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        showPanel(((com.velsavex.corephoto.h.d.f.MenuEntry) menus.get(pos)).getId());
    }

    @Override
    protected void onShowPanel(int opType) {
        if (opType == OP_TYPE_PATTERN) {
            curOps = patterns;
            // indexOf gives -1 when curBg is a colour or not yet set.
            curOpIndex = patterns.indexOf(curBg);
            showOperationGrid(opType);
        } else {
            // Patterns are PlainBackground objects too, so any chosen background passes this test;
            // the picker starts at opaque white (0xFFFFFFFF) only when nothing has been chosen
            // yet.
            int color = curBg instanceof com.velsavex.corephoto.h.d.l.PlainBackground ? ((com.velsavex.corephoto.h.d.l.PlainBackground) curBg).getColor() : 0xFFFFFFFF;
            showColorPickView(opType, color);
        }
    }

    @Override
    protected void onOperationClick(int pos) {
        curOpIndex = pos;
        updateSelectedOp(false);
        curBg = (Operation) patterns.get(pos);
        applyBackground();
    }

    @Override
    protected void onColorChanged(int color) {
        // Each colour change makes a new background object, so the pattern grid no longer finds
        // curBg in patterns.
        curBg = new com.velsavex.corephoto.h.d.l.PlainBackground(color);
        applyBackground();
    }
}

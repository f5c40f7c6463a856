package com.velsavex.photolib.helper;

import com.velsavex.corephoto.b.c;
import com.velsavex.corephoto.h.d.a_2;

/**
 * The square editor's helper: the whole photo fitted on a square canvas over a background.
 */
public class SquareEditorHelper extends com.velsavex.corephoto.d.a.z {

    public SquareEditorHelper(c activity) {
        super(activity);
    }

    /**
     * q starts on a pattern, so the square has a background around the photo from the start.
     */
    @Override
    protected void createPatternHelper() {
        partPatternHelper = new com.velsavex.corephoto.d.c.q((c) activity, mSurfaceView);
    }

    @Override
    protected void initHelper() {
        super.initHelper();
        // 1:1; onViewReady sizes the surface to it
        curReso = (a_2) resos.get(1);
    }

    @Override
    public void onSurfaceCreatedEnds() {
        ((com.velsavex.corephoto.d.c.n) partPatternHelper).b();
        super.onSurfaceCreatedEnds();
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            super.loadMenus();
            // no size menu: the output stays square
            menus.remove(2);
        }
    }
}

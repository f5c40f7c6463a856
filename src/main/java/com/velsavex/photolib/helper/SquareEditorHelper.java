package com.velsavex.photolib.helper;

import com.velsavex.corephoto.b.SecondHelperActivity;
import com.velsavex.corephoto.h.d.Operation;

/**
 * The square editor's helper: the whole photo fitted on a square canvas over a background.
 */
public class SquareEditorHelper extends com.velsavex.corephoto.d.a.PhotoEditorHelper {

    public SquareEditorHelper(SecondHelperActivity activity) {
        super(activity);
    }

    /**
     * q starts on a pattern, so the square has a background around the photo from the start.
     */
    @Override
    protected void createPatternHelper() {
        partPatternHelper = new com.velsavex.corephoto.d.c.ShapeBackgroundPartHelper((SecondHelperActivity) activity, mSurfaceView);
    }

    @Override
    protected void initHelper() {
        super.initHelper();
        // 1:1; onViewReady sizes the surface to it
        curReso = (Operation) resos.get(1);
    }

    @Override
    public void onSurfaceCreatedEnds() {
        ((com.velsavex.corephoto.d.c.BackgroundPartHelper) partPatternHelper).applyBackground();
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

package com.velsavex.photolib.helper;

import com.velsavex.corephoto.b.c;
import com.velsavex.corephoto.h.d.a_2;

/**
 * The blur editor's helper: the photo on a square over its blurred background.
 */
public class BlurEditorHelper extends com.velsavex.corephoto.d.BlurBackgroundHelper {

    public BlurEditorHelper(c activity) {
        super(activity);
    }

    @Override
    protected void initHelper() {
        super.initHelper();
        // 1:1, so the blurred background shows around the fitted photo
        curReso = (a_2) resos.get(1);
    }
}

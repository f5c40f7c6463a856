package com.velsavex.photolib.helper;

import com.velsavex.corephoto.b.SecondHelperActivity;
import com.velsavex.corephoto.h.d.Operation;

/**
 * The blur editor's helper: the photo on a square over its blurred background.
 */
public class BlurEditorHelper extends com.velsavex.corephoto.d.BlurBackgroundHelper {

    public BlurEditorHelper(SecondHelperActivity activity) {
        super(activity);
    }

    @Override
    protected void initHelper() {
        super.initHelper();
        // 1:1, so the blurred background shows around the fitted photo
        curReso = (Operation) resos.get(1);
    }
}

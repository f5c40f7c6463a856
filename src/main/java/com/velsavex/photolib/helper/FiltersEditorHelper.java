package com.velsavex.photolib.helper;

import com.velsavex.corephoto.b.SecondHelperActivity;

/**
 * The filters editor's helper: the single-photo editor, opening on its effects.
 */
public class FiltersEditorHelper extends com.velsavex.corephoto.d.a.PhotoEditorHelper {

    public FiltersEditorHelper(SecondHelperActivity activity) {
        super(activity);
    }

    @Override
    public void onSurfaceCreatedEnds() {
        boolean first = !isUIInit;
        super.onSurfaceCreatedEnds();
        if (first) {
            // menu 0 is the effects
            onMenuClick(0);
        }
    }
}

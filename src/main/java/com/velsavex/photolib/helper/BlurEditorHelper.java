package com.velsavex.photolib.helper;

import com.velsavex.corephoto.b.c;

/**
 * The blur editor's helper: corephoto's blur-background editor as it is.
 */
public class BlurEditorHelper extends com.velsavex.corephoto.d.BlurBackgroundHelper {

    public BlurEditorHelper(c activity) {
        super(activity);
    }
}

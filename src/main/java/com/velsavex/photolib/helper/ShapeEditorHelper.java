package com.velsavex.photolib.helper;

import com.velsavex.corephoto.b.c;

/**
 * The shape editor's helper: corephoto's shape editor as it is.
 */
public class ShapeEditorHelper extends com.velsavex.corephoto.d.ShapeMenuHelper {

    public ShapeEditorHelper(c activity) {
        super(activity);
    }
}

package com.velsavex.photolib.helper;

import com.velsavex.corephoto.b.c;

/**
 * The mirror editor's helper: corephoto's mirror editor as it is.
 */
public class MirrorEditorHelper extends com.velsavex.corephoto.d.z {

    public MirrorEditorHelper(c activity) {
        super(activity);
    }
}

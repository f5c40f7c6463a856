package com.velsavex.photolib.helper;

/**
 * The shape camera's helper: corephoto's shape camera as it is.
 */
public class ShapeCameraHelper extends com.velsavex.corephoto.d.ShapeHelper {

    public ShapeCameraHelper(com.velsavex.corephoto.b.a activity) {
        super(activity);
    }
}

package com.velsavex.corephoto.h;

import android.content.Context;

/**
 * The shape camera's surface: the effect shows inside the shape, the plain frame around it.
 */
public class ShapeCameraSurface extends com.velsavex.corephoto.h.a.CameraSurface {
    public ShapeCameraSurface(Context context, com.velsavex.corephoto.h.c.SurfaceListener listener) {
        super(context, listener);
        shapeOnEffect = true;
    }
}

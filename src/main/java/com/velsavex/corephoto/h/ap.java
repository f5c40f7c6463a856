package com.velsavex.corephoto.h;

import android.content.Context;

/**
 * The shape camera's surface: the effect shows inside the shape, the plain frame around it.
 */
public class ap extends com.velsavex.corephoto.h.a.h {
    public ap(Context context, com.velsavex.corephoto.h.c.a listener) {
        super(context, listener);
        shapeOnEffect = true;
    }
}

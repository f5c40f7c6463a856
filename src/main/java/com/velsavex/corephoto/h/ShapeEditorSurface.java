package com.velsavex.corephoto.h;

import android.content.Context;

/**
 * The shape editor's surface: the photo inside the shape, over a background that starts white
 * until the pattern part sets one.
 */
public class ShapeEditorSurface extends com.velsavex.corephoto.h.a.EditorSurface {
    public ShapeEditorSurface(Context context, com.velsavex.corephoto.h.c.SurfaceListener listener) {
        super(context, listener);
        bg = new com.velsavex.corephoto.h.d.l.PlainBackground(0xFFFFFFFF);
    }
}

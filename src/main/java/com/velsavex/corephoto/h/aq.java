package com.velsavex.corephoto.h;

import android.content.Context;

/**
 * The shape editor's surface: the photo inside the shape, over a background that starts white
 * until the pattern part sets one.
 */
public class aq extends com.velsavex.corephoto.h.a.o {
    public aq(Context context, com.velsavex.corephoto.h.c.a listener) {
        super(context, listener);
        bg = new com.velsavex.corephoto.h.d.l.b(0xFFFFFFFF);
    }
}

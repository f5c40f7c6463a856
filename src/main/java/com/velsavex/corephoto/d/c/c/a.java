package com.velsavex.corephoto.d.c.c;

/**
 * Square part: the photo overlay, fitted on the square background, turned like a sticker.
 */
public class a extends com.velsavex.corephoto.d.c.u_2 {

    public a(com.velsavex.corephoto.b.c activity, com.velsavex.corephoto.h.a.m surface) {
        super(activity, surface);
    }

    /**
     * The square part has no effect or frame of its own to put on the surface at random.
     */
    @Override
    protected void updateOperations() {
    }
}

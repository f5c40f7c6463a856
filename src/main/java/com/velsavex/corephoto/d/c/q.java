package com.velsavex.corephoto.d.c;

/**
 * The shape editor's background part: the shape needs a background, so the first pattern stands
 * until one is chosen.
 */
public class q extends n {

    public q(com.velsavex.corephoto.b.c activity, com.velsavex.corephoto.h.a.m surface) {
        super(activity, surface);
    }

    @Override
    public void b() {
        if (curBg == null) {
            curBg = (com.velsavex.corephoto.h.d.a_2) patterns.get(0);
        }
        super.b();
    }
}

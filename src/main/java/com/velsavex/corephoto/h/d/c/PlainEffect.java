package com.velsavex.corephoto.h.d.c;

/**
 * The plain effect: the photo as it is.
 */
public class PlainEffect extends ColorEffect {
    public PlainEffect(boolean withLabel) {
        super("original", new android.graphics.ColorMatrix().getArray(), withLabel);
    }
}

package com.velsavex.corephoto.h.d.c;

/**
 * The plain effect: the photo as it is.
 */
public class o extends i {
    public o(boolean withLabel) {
        super("original", new android.graphics.ColorMatrix().getArray(), withLabel);
    }
}

package com.velsavex.corephoto.h.d.k;

/**
 * A shape mask: the photo shows inside (or outside) the shape's opaque pixels, with a soft edge of
 * feather pixels.
 */
public class a extends com.velsavex.corephoto.h.d.a_2 {
    public final int feather;
    public final boolean inside;

    public a(String asset, int feather, boolean inside) {
        this.thumb = asset;
        this.feather = feather;
        this.inside = inside;
    }
}

package com.velsavex.corephoto.h.d.k;

/**
 * A shape mask: the photo shows inside (or outside) the shape's opaque pixels, with a soft edge of
 * feather pixels.
 */
public class ShapeMask extends com.velsavex.corephoto.h.d.Operation {
    public final int feather;
    public final boolean inside;

    public ShapeMask(String asset, int feather, boolean inside) {
        this.thumb = asset;
        this.feather = feather;
        this.inside = inside;
    }
}

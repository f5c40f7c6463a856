/*
 * A background of one pattern asset, kept as the thumbnail path, or one ARGB colour.
 */
package com.velsavex.corephoto.h.d.l;

import android.graphics.Bitmap;

/**
 * A plain background: a tiled pattern asset or one colour.
 */
public class PlainBackground extends com.velsavex.corephoto.h.d.Operation {
    private int color;

    public PlainBackground(String patternAsset) {
        this.thumb = patternAsset;
    }

    public PlainBackground(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * Fills a 48x48 swatch with the colour; a pattern background leaves colour at 0, which is
     * transparent.
     */
    public Bitmap getThumbBitmap() {
        Bitmap bmp = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        return bmp;
    }
}

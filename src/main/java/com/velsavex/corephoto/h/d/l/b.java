package com.velsavex.corephoto.h.d.l;

import android.graphics.Bitmap;

/**
 * A plain background: a tiled pattern asset or one colour.
 */
public class b extends com.velsavex.corephoto.h.d.a_2 {
    private int color;

    public b(String patternAsset) {
        this.thumb = patternAsset;
    }

    public b(int color) {
        this.color = color;
    }

    public int h() {
        return color;
    }

    public Bitmap c() {
        Bitmap bmp = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        return bmp;
    }
}

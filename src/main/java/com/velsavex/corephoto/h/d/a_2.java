package com.velsavex.corephoto.h.d;

import android.graphics.Bitmap;

/**
 * An operation the lists and grids show: a label, a thumbnail asset, or a thumbnail drawn in code.
 */
public class a_2 {
    protected String label;
    protected String thumb;

    public String a() {
        return label;
    }

    public String b() {
        return thumb;
    }

    /**
     * Read only when b() is null.
     */
    public Bitmap c() {
        return null;
    }
}

package com.velsavex.corephoto.h.d;

import android.graphics.Bitmap;

/**
 * An operation the lists and grids show: a label, a thumbnail asset, or a thumbnail drawn in code.
 */
public class Operation {
    protected String label;
    protected String thumb;

    public String getLabel() {
        return label;
    }

    public String getThumbAsset() {
        return thumb;
    }

    /**
     * Read only when getThumbAsset() is null.
     */
    public Bitmap getThumbBitmap() {
        return null;
    }
}

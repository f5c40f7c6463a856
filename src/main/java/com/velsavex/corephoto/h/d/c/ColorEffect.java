package com.velsavex.corephoto.h.d.c;

import android.graphics.ColorMatrix;

/**
 * A colour effect: a 4x5 colour matrix, applied at a strength between the identity and the full
 * matrix.
 */
public class ColorEffect extends com.velsavex.corephoto.h.d.Operation {
    private final String name;
    private final float[] matrix;

    public ColorEffect(String name, float[] matrix, boolean withLabel) {
        this.name = name;
        this.label = withLabel ? name : null;
        this.matrix = matrix;
        this.thumb = "thumbs/effects/" + name + ".png";
    }

    public String getName() {
        return name;
    }

    /**
     * The matrix at strength v: 0 leaves colours alone, 1 is the full effect.
     */
    public ColorMatrix getMatrix(float v) {
        ColorMatrix cm = new ColorMatrix();
        float[] out = cm.getArray();
        for (int k = 0; k < 20; k++) {
            out[k] += v * (matrix[k] - out[k]);
        }
        return cm;
    }
}

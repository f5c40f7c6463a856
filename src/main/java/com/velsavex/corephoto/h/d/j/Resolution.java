package com.velsavex.corephoto.h.d.j;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A resolution: the output's width/height ratio; 0 keeps the photo's own.
 */
public class Resolution extends com.velsavex.corephoto.h.d.Operation {
    private final float ratio;

    public Resolution(float ratio, String label) {
        this.ratio = ratio;
        this.label = label;
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * A white outline of the ratio; the photo's own ratio shows as a filled square.
     */
    public Bitmap getThumbBitmap() {
        Bitmap bmp = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0xFFFFFFFF);
        p.setStrokeWidth(4);
        p.setStyle(ratio > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        float r = ratio > 0 ? ratio : 1;
        float w = r >= 1 ? 40 : 40 * r, h = r >= 1 ? 40 / r : 40;
        new Canvas(bmp).drawRect(24 - w / 2, 24 - h / 2, 24 + w / 2, 24 + h / 2, p);
        return bmp;
    }
}

package com.velsavex.corephoto.h.e.g;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A photo drawn as an overlay (blur and square editing); q() is its path in the helper's
 * inputPaths. Not a sticker, so the helpers route it to their own part.
 */
public class b extends com.velsavex.corephoto.h.e.a.f {
    private final String path;
    private final Bitmap photo;
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public b(String path, Bitmap photo) {
        this.path = path;
        this.photo = photo;
    }

    /**
     * The paint the photo is drawn with: the surface's effect and adjustments.
     */
    public void a(Paint paint) {
        this.paint = paint;
    }

    public String q() {
        return path;
    }

    protected float d() {
        return photo.getWidth();
    }

    protected float e() {
        return photo.getHeight();
    }

    protected void a(Canvas c) {
        c.drawBitmap(photo, -d() / 2, -e() / 2, paint);
    }
}

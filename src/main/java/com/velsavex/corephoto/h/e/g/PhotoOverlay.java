package com.velsavex.corephoto.h.e.g;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A photo drawn as an overlay (blur and square editing); getPhotoPath() is its path in the helper's
 * inputPaths. Not a sticker, so the helpers route it to their own part.
 */
public class PhotoOverlay extends com.velsavex.corephoto.h.e.a.Overlay {
    private final String path;
    private final Bitmap photo;
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public PhotoOverlay(String path, Bitmap photo) {
        this.path = path;
        this.photo = photo;
    }

    /**
     * The paint the photo is drawn with: the surface's effect and adjustments.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public String getPhotoPath() {
        return path;
    }

    protected float getContentWidth() {
        return photo.getWidth();
    }

    protected float getContentHeight() {
        return photo.getHeight();
    }

    protected void drawContent(Canvas c) {
        c.drawBitmap(photo, -getContentWidth() / 2, -getContentHeight() / 2, paint);
    }
}

/*
 * A bitmap overlay whose pixel size is the unscaled size Overlay uses to scale, place and hit-test
 * it.
 */
package com.velsavex.corephoto.h.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A sticker overlay.
 */
public class StickerOverlay extends com.velsavex.corephoto.h.e.a.Overlay {
    protected final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public StickerOverlay(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    protected float getContentWidth() {
        return bitmap.getWidth();
    }

    protected float getContentHeight() {
        return bitmap.getHeight();
    }

    protected void drawContent(Canvas c) {
        // Half-size offsets centre the bitmap on the origin, which Overlay.draw has moved to the
        // overlay's centre.
        c.drawBitmap(bitmap, -getContentWidth() / 2, -getContentHeight() / 2, paint);
    }
}

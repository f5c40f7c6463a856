package com.velsavex.corephoto.h.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A sticker overlay.
 */
public class f_2 extends com.velsavex.corephoto.h.e.a.f {
    protected final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public f_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    protected float d() {
        return bitmap.getWidth();
    }

    protected float e() {
        return bitmap.getHeight();
    }

    protected void a(Canvas c) {
        c.drawBitmap(bitmap, -d() / 2, -e() / 2, paint);
    }
}

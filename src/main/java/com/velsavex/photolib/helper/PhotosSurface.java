package com.velsavex.photolib.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The surface of the pip, blender and collage editors: their helpers draw the loaded photos
 * themselves, over the background and under the stickers and texts. The first photo still sets
 * the saved size, and splitV is the editor's own slider.
 */
public class PhotosSurface extends com.velsavex.corephoto.h.a.EditorSurface {

    public PhotosSurface(Context context, com.velsavex.corephoto.h.c.SurfaceListener listener) {
        super(context, listener);
        photoAsOverlay = true;
    }

    /**
     * Draws src filling r (the middle of it, cut to r's ratio) with paint p; with a mask, only
     * inside the mask fitted into r.
     */
    public static void fill(Canvas c, Bitmap src, RectF r, Paint p, Bitmap mask) {
        float s = Math.min(src.getWidth() / r.width(), src.getHeight() / r.height());
        float sw = r.width() * s / 2, sh = r.height() * s / 2, cx = src.getWidth() / 2f, cy = src.getHeight() / 2f;
        RectF mr = r;
        if (mask != null) {
            // on whole pixels, or the photo shows along an edge the mask half covers
            float ms = Math.min(r.width() / mask.getWidth(), r.height() / mask.getHeight()) / 2;
            mr = new RectF(Math.round(r.centerX() - mask.getWidth() * ms), Math.round(r.centerY() - mask.getHeight() * ms),
                    Math.round(r.centerX() + mask.getWidth() * ms), Math.round(r.centerY() + mask.getHeight() * ms));
        }
        // the layer's bounds clip the photo to the mask's rectangle
        int save = c.saveLayer(mr, null);
        c.drawBitmap(src, new Rect(Math.round(cx - sw), Math.round(cy - sh), Math.round(cx + sw), Math.round(cy + sh)), r, p);
        if (mask != null) {
            Paint mp = new Paint(Paint.FILTER_BITMAP_FLAG);
            mp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            c.drawBitmap(mask, null, mr, mp);
        }
        c.restoreToCount(save);
    }
}

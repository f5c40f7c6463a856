package com.velsavex.corephoto.h;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.velsavex.corephoto.h.d.Operation;

/**
 * The blur editor's surface: a blurred background (from the photo or a numbered background, blurred
 * by splitV) under the photo, which is an overlay the square part moves, scales and turns.
 */
public class BlurBackgroundSurface extends com.velsavex.corephoto.h.a.EditorSurface {
    private Bitmap blurSrc;
    private com.velsavex.corephoto.h.e.g.PhotoOverlay photoOverlay;

    public BlurBackgroundSurface(Context context, com.velsavex.corephoto.h.c.SurfaceListener listener) {
        super(context, listener);
        photoAsOverlay = true;
        splitV = 0.5f;
    }

    /**
     * A blurred background (BlurBackground); it replaces a pattern or colour background.
     */
    public void setBgOperation(Operation op) {
        com.velsavex.corephoto.h.d.l.BlurBackground blurBg = (com.velsavex.corephoto.h.d.l.BlurBackground) op;
        blurSrc = blurBg.getPhoto() != null ? blurBg.getThumbBitmap() : asset(blurBg.getThumbAsset());
        bg = null;
        pattern = null;
        requestRender();
    }

    @Override
    public void setOperation(Operation... ops) {
        for (Operation op : ops) {
            if (op instanceof com.velsavex.corephoto.h.d.l.PlainBackground) {
                blurSrc = null;
            }
        }
        super.setOperation(ops);
    }

    /**
     * Outlines the photo overlay, which has no handles. The helper asks this while it handles the
     * overlay's selection, so it is not told again.
     */
    public void outlinePhoto() {
        selected = photoOverlay;
        requestRender();
    }

    @Override
    protected void onLoaded(String[] paths) {
        if (photoOverlay != null) {
            photos.remove(photoOverlay);
        }
        photoOverlay = loaded.length > 0 ? new com.velsavex.corephoto.h.e.g.PhotoOverlay(paths[0], loaded[0]) : null;
        if (photoOverlay != null) {
            photos.add(0, photoOverlay);
            fit();
        }
    }

    @Override
    public void dropPhotos() {
        photos.remove(photoOverlay);
        photoOverlay = null;
        super.dropPhotos();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * Fits the photo inside the surface, centred and unturned.
     */
    private void fit() {
        if (photoOverlay != null && getWidth() > 0) {
            float s = Math.min(getWidth() / (photoOverlay.getShownWidth() / photoOverlay.getScaleX()), getHeight() / (photoOverlay.getShownHeight() / photoOverlay.getScaleY()));
            photoOverlay.setOffset(0, 0);
            photoOverlay.setScaleX(s);
            photoOverlay.setScaleY(s);
            photoOverlay.setAngle(0f);
        }
    }

    @Override
    protected void drawBackground(Canvas c, int w, int h, float k) {
        super.drawBackground(c, w, h, k);
        if (blurSrc != null) {
            drawBlurred(c, blurSrc, w, h, splitV);
        }
    }

    /**
     * Draws the middle of src over the w x h canvas, blurred by amount (0..1); the blur camera
     * shares it.
     */
    public static void drawBlurred(Canvas c, Bitmap src, int w, int h, float amount) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Drawn small and stretched back with filtering: the smaller, the blurrier.
        int bw = Math.max(2, Math.round(w / (4 + amount * 60))), bh = Math.max(2, Math.round(bw * h / (float) w));
        float s = Math.min(src.getWidth() / (float) w, src.getHeight() / (float) h);
        int cw = Math.round(w * s), ch = Math.round(h * s);
        int left = (src.getWidth() - cw) / 2, top = (src.getHeight() - ch) / 2;
        Bitmap small = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        new Canvas(small).drawBitmap(src, new Rect(left, top, left + cw, top + ch), new RectF(0, 0, bw, bh), paint);
        c.drawBitmap(small, null, new RectF(0, 0, w, h), paint);
    }

    @Override
    protected void drawOverlays(Canvas c, int w, int h, float k) {
        if (photoOverlay != null) {
            photoOverlay.setPaint(paint(effect));
        }
        super.drawOverlays(c, w, h, k);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected != null && selected == photoOverlay) {
            Paint p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(4);
            p.setColor(0xFFFFFFFF);
            canvas.save();
            canvas.translate(getWidth() / 2f + selected.getOffsetX(), getHeight() / 2f + selected.getOffsetY());
            canvas.rotate((float) Math.toDegrees(selected.getAngle()));
            canvas.drawRect(-selected.getShownWidth() / 2, -selected.getShownHeight() / 2, selected.getShownWidth() / 2, selected.getShownHeight() / 2, p);
            canvas.restore();
        }
    }
}

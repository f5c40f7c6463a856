package com.velsavex.corephoto.h.e.a;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something drawn over the photo: its centre is offset (getOffsetX, getOffsetY) from the surface centre, in view
 * pixels, scaled by (getScaleX, getScaleY) and turned by getAngle radians.
 */
public abstract class Overlay {
    private float x, y, angle;
    private float scaleX = 1, scaleY = 1;

    public float getOffsetX() {
        return x;
    }

    public float getOffsetY() {
        return y;
    }

    public void setOffset(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Shown width and height.
     */
    public float getShownWidth() {
        return getContentWidth() * scaleX;
    }

    public float getShownHeight() {
        return getContentHeight() * scaleY;
    }

    /**
     * The photo path of a photo overlay; null for the others.
     */
    public String getPhotoPath() {
        return null;
    }

    /**
     * Unscaled width and height.
     */
    protected abstract float getContentWidth();

    protected abstract float getContentHeight();

    /**
     * Draws the content centred on (0, 0) at its unscaled size.
     */
    protected abstract void drawContent(Canvas c);

    /**
     * Draws it on a surface of viewWidth * k pixels, where k is output pixels per view pixel.
     */
    public void draw(Canvas c, float cx, float cy, float k) {
        c.save();
        c.translate(cx + x * k, cy + y * k);
        c.rotate((float) Math.toDegrees(angle));
        c.scale(scaleX * k, scaleY * k);
        drawContent(c);
        c.restore();
    }

    /**
     * Whether view point (px, py), relative to the surface centre, falls on it.
     */
    public boolean contains(float px, float py) {
        Matrix m = new Matrix();
        m.postScale(scaleX, scaleY);
        m.postRotate((float) Math.toDegrees(angle));
        m.postTranslate(x, y);
        Matrix inv = new Matrix();
        m.invert(inv);
        float[] p = {px, py};
        inv.mapPoints(p);
        return Math.abs(p[0]) <= getContentWidth() / 2 && Math.abs(p[1]) <= getContentHeight() / 2;
    }
}

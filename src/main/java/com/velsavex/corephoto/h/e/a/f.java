package com.velsavex.corephoto.h.e.a;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something drawn over the photo: its centre is offset (s, t) from the surface centre, in view
 * pixels, scaled by (u, v) and turned by w radians.
 */
public abstract class f {
    private float x, y, angle;
    private float scaleX = 1, scaleY = 1;

    public float s() {
        return x;
    }

    public float t() {
        return y;
    }

    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float u() {
        return scaleX;
    }

    public float v() {
        return scaleY;
    }

    public void f(float scaleX) {
        this.scaleX = scaleX;
    }

    public void g(float scaleY) {
        this.scaleY = scaleY;
    }

    public float w() {
        return angle;
    }

    public void h(float angle) {
        this.angle = angle;
    }

    /**
     * Shown width and height.
     */
    public float h() {
        return d() * scaleX;
    }

    public float i() {
        return e() * scaleY;
    }

    /**
     * The photo path of a photo overlay; null for the others.
     */
    public String q() {
        return null;
    }

    /**
     * Unscaled width and height.
     */
    protected abstract float d();

    protected abstract float e();

    /**
     * Draws the content centred on (0, 0) at its unscaled size.
     */
    protected abstract void a(Canvas c);

    /**
     * Draws it on a surface of viewWidth * k pixels, where k is output pixels per view pixel.
     */
    public void a(Canvas c, float cx, float cy, float k) {
        c.save();
        c.translate(cx + x * k, cy + y * k);
        c.rotate((float) Math.toDegrees(angle));
        c.scale(scaleX * k, scaleY * k);
        a(c);
        c.restore();
    }

    /**
     * Whether view point (px, py), relative to the surface centre, falls on it.
     */
    public boolean b(float px, float py) {
        Matrix m = new Matrix();
        m.postScale(scaleX, scaleY);
        m.postRotate((float) Math.toDegrees(angle));
        m.postTranslate(x, y);
        Matrix inv = new Matrix();
        m.invert(inv);
        float[] p = {px, py};
        inv.mapPoints(p);
        return Math.abs(p[0]) <= d() / 2 && Math.abs(p[1]) <= e() / 2;
    }
}

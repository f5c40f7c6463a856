package com.velsavex.corephoto.h.d.e;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A camera option: a self-timer delay or, in b, a flash mode.
 */
public class a extends com.velsavex.corephoto.h.d.a_2 {
    protected int seconds;
    protected String flashMode;
    protected int drawable;
    protected Resources res;

    public a(String label, int seconds) {
        this.label = label;
        this.seconds = seconds;
    }

    protected a() {
    }

    public int h() {
        return seconds;
    }

    public String i() {
        return flashMode;
    }

    public Bitmap c() {
        return res != null && drawable != 0 ? BitmapFactory.decodeResource(res, drawable) : null;
    }
}

/*
 * Holds a self-timer delay with a label, or, for subclasses using the bare constructor, a flash
 * mode and an icon resource.
 */
package com.velsavex.corephoto.h.d.e;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A camera option: a self-timer delay or, in b, a flash mode.
 */
public class CameraOption extends com.velsavex.corephoto.h.d.Operation {
    protected int seconds;
    protected String flashMode;
    protected int drawable;
    protected Resources res;

    public CameraOption(String label, int seconds) {
        this.label = label;
        this.seconds = seconds;
    }

    protected CameraOption() {
    }

    public int getSeconds() {
        return seconds;
    }

    public String getFlashMode() {
        return flashMode;
    }

    /**
     * Decodes afresh on each call; null without resources or with drawable id 0, as for timer
     * options.
     */
    public Bitmap getThumbBitmap() {
        return res != null && drawable != 0 ? BitmapFactory.decodeResource(res, drawable) : null;
    }
}

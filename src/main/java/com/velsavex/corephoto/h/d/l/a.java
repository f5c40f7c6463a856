package com.velsavex.corephoto.h.d.l;

import android.graphics.Bitmap;

/**
 * A blurred background: from the photo being edited, or from numbered background n.
 */
public class a extends com.velsavex.corephoto.h.d.a_2 {
    private String photo;

    public a(String photo) {
        this.photo = photo;
    }

    public a(int n) {
        this.thumb = String.format("backgrounds/bg_%02d.png", n);
    }

    /**
     * A new photo (after a crop) for the photo background.
     */
    public void a(String photo) {
        this.photo = photo;
    }

    /**
     * The photo path, or null for a numbered background (its asset is b()).
     */
    public String d() {
        return photo;
    }

    public Bitmap c() {
        if (photo == null) {
            return null;
        }
        return com.velsavex.corephoto.h.a.m.decode(photo, 256);
    }
}

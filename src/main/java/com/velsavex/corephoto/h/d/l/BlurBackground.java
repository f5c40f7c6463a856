package com.velsavex.corephoto.h.d.l;

import android.graphics.Bitmap;

/**
 * A blurred background: from the photo being edited, or from numbered background n.
 */
public class BlurBackground extends com.velsavex.corephoto.h.d.Operation {
    private String photo;

    public BlurBackground(String photo) {
        this.photo = photo;
    }

    public BlurBackground(int n) {
        this.thumb = String.format("backgrounds/bg_%02d.png", n);
    }

    /**
     * A new photo (after a crop) for the photo background.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * The photo path, or null for a numbered background (its asset is getThumbAsset()).
     */
    public String getPhoto() {
        return photo;
    }

    public Bitmap getThumbBitmap() {
        if (photo == null) {
            return null;
        }
        return com.velsavex.corephoto.h.a.BaseSurface.decode(photo, 256);
    }
}

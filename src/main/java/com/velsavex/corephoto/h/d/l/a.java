package com.velsavex.corephoto.h.d.l;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = Math.max(1, Math.max(o.outWidth, o.outHeight) / 128);
        return BitmapFactory.decodeFile(photo, o);
    }
}

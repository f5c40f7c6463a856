package com.velsavex.corephoto.h.c;

import android.graphics.Bitmap;

import com.velsavex.corephoto.h.e.a.f;

/**
 * What a surface tells its helper.
 */
public interface a {
    void onSurfaceCreatedStarts();

    void onSurfaceCreated();

    void onSurfaceCreatedEnds();

    void onViewReady();

    void onImageReady(Bitmap bitmap);

    void onOverlaySelect(f overlay);

    void onOverlayMove(f overlay);

    void onOverlayRemoved(f overlay);
}

/*
 * Callbacks a surface makes as it gets ready and as overlays are selected, moved or removed.
 */
package com.velsavex.corephoto.h.c;

import android.graphics.Bitmap;

import com.velsavex.corephoto.h.e.a.Overlay;

/**
 * What a surface tells its helper.
 */
public interface SurfaceListener {
    void onSurfaceCreatedStarts();

    void onSurfaceCreated();

    void onSurfaceCreatedEnds();

    /**
     * EditorSurface calls this from its loading thread.
     */
    void onViewReady();

    void onImageReady(Bitmap bitmap);

    void onOverlaySelect(Overlay overlay);

    void onOverlayMove(Overlay overlay);

    void onOverlayRemoved(Overlay overlay);
}

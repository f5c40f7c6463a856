package com.velsavex.photolib.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.velsavex.corephoto.BaseBlenderFEditorActivity;
import com.velsavex.corephoto.h.e.a.Overlay;

/**
 * The free blender: the second photo is an overlay that moves, scales and turns over the first,
 * as opaque as the slider says.
 */
public class BlenderFEditorHelper extends BlenderEditorHelper {

    public BlenderFEditorHelper(BaseBlenderFEditorActivity activity) {
        super(activity);
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new PhotosSurface(activity, this) {
            @Override
            protected void onLoaded(String[] paths) {
                photos.clear();
                if (loaded.length > 1) {
                    addOverlay(new com.velsavex.corephoto.h.e.g.PhotoOverlay(paths[1], loaded[1]));
                }
            }

            @Override
            protected void drawOverlays(Canvas c, int w, int h, float k) {
                if (photo != null) {
                    fill(c, photo, new RectF(0, 0, w, h), paint(effect), null);
                }
                Paint p = paint(effect);
                p.setAlpha(Math.round(splitV * 255));
                for (Overlay overlay : photos) {
                    ((com.velsavex.corephoto.h.e.g.PhotoOverlay) overlay).setPaint(p);
                }
                super.drawOverlays(c, w, h, k);
            }
        };
        mSurfaceView.setSplitV(0.5f);
    }

    /**
     * No masks: the overlay's own edges are where it blends.
     */
    @Override
    protected void loadMenus() {
        if (menus == null) {
            super.loadMenus();
            menus.remove(0);
        }
    }
}

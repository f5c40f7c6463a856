/*
 * Camera helper that asks for a photo as soon as it is made, then draws that photo at half opacity
 * over each frame, stretched to the surface and cut by an asset mask. changeOrAddImage receives
 * the pick, decodes it and asks for a redraw. Until a pick arrives, blended is null and frames
 * draw plain.
 */
package com.velsavex.photolib.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The blender camera: a photo, picked first, blended half over the live frames inside the
 * blender's first mask.
 */
public class BlenderCameraHelper extends com.velsavex.corephoto.d.a.CameraHelper {
    Bitmap blended;
    Bitmap mask;

    public BlenderCameraHelper(com.velsavex.corephoto.b.HelperActivity activity) {
        super(activity);
        mask = com.velsavex.corephoto.g.ActivityUtils.getInstance().getAssetBitmap("shapes/basic/1.png");
        pickPhoto(1002);
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new com.velsavex.corephoto.h.a.CameraSurface(activity, this) {
            @Override
            protected void drawOverlays(Canvas c, int w, int h, float k) {
                // Read once into a local, so the null check and the draw use the same bitmap even
                // if changeOrAddImage replaces the field meanwhile.
                Bitmap b = blended;
                if (b != null) {
                    Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
                    // 128 out of 255 is about half opaque.
                    p.setAlpha(128);
                    PhotosSurface.fill(c, b, new RectF(0, 0, w, h), p, mask);
                }
            }
        };
    }

    @Override
    public void changeOrAddImage(String filePath) {
        // A new pick replaces any earlier one.
        blended = com.velsavex.corephoto.h.a.BaseSurface.decode(filePath, 1024);
        mSurfaceView.requestRender();
    }
}

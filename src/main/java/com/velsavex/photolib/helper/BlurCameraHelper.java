package com.velsavex.photolib.helper;

import android.graphics.Canvas;

import com.velsavex.corephoto.h.d.Operation;

/**
 * The blur camera: the frame fitted on a square over a blurred copy of itself.
 */
public class BlurCameraHelper extends com.velsavex.corephoto.d.a.CameraHelper {

    public BlurCameraHelper(com.velsavex.corephoto.b.HelperActivity activity) {
        super(activity);
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new com.velsavex.corephoto.h.a.CameraSurface(activity, this) {
            @Override
            protected void drawBackground(Canvas c, int w, int h, float k) {
                super.drawBackground(c, w, h, k);
                if (photo != null) {
                    com.velsavex.corephoto.h.BlurBackgroundSurface.drawBlurred(c, photo, w, h, 0.5f);
                }
            }
        };
        // with a background the frame is fitted, not cut
        mSurfaceView.setOperation(new com.velsavex.corephoto.h.d.l.PlainBackground(0xFF000000));
    }

    @Override
    protected void initHelper() {
        super.initHelper();
        // 1:1, so the blurred copy shows around the frame
        curReso = (Operation) resos.get(1);
        com.velsavex.corephoto.g.OperationUtils.fitSurface(activity, mSurfaceView, 1f);
    }
}

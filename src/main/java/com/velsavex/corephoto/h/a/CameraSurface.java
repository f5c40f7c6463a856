package com.velsavex.corephoto.h.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

/**
 * The cameras' surface: it opens the saved camera on onResume, shows each preview frame with the
 * operations applied, captures the last frame in renderResult() and releases the camera on onPause.
 */
public class CameraSurface extends BaseSurface implements Camera.PreviewCallback {
    private Camera camera;
    private boolean front;
    private int orientation;
    private boolean firstFrame;

    public CameraSurface(Context context, com.velsavex.corephoto.h.c.SurfaceListener listener) {
        super(context, listener);
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isFront() {
        return front;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (camera == null) {
            int id = com.velsavex.corephoto.g.PrefUtils.getInstance().getCameraIndex();
            if (id >= Camera.getNumberOfCameras()) {
                id = 0;
            }
            try {
                camera = Camera.open(id);
            } catch (RuntimeException e) {
                // no camera, or another app holds it
                e.printStackTrace();
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            orientation = info.orientation;
            try {
                // Devices deliver preview frames only to a camera with a preview target.
                camera.setPreviewTexture(new SurfaceTexture(0));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            camera.setPreviewCallback(this);
            camera.startPreview();
            firstFrame = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * An NV21 frame becomes the photo, turned upright (and mirrored for a front camera).
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        Bitmap frame = nv21(data, size.width, size.height);
        Matrix mx = new Matrix();
        mx.postRotate(orientation);
        if (front) {
            mx.postScale(-1, 1);
        }
        setPhoto(Bitmap.createBitmap(frame, 0, 0, size.width, size.height, mx, true));
        if (firstFrame) {
            firstFrame = false;
            listener.onViewReady();
        }
    }

    /**
     * NV21 (a Y plane, then interleaved V and U at half resolution) to ARGB, BT.601.
     */
    static Bitmap nv21(byte[] d, int w, int h) {
        int[] px = new int[w * h];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int y = Math.max(0, (d[j * w + i] & 0xff) - 16) * 1192;
                int uv = w * h + (j >> 1) * w + (i & ~1);
                int v = (d[uv] & 0xff) - 128, u = (d[uv + 1] & 0xff) - 128;
                int r = clamp(y + 1634 * v), g = clamp(y - 833 * v - 400 * u), b = clamp(y + 2066 * u);
                px[j * w + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int c) {
        return Math.min(255, Math.max(0, c >> 10));
    }
}

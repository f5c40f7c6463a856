package com.velsavex.corephoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;

import com.velsavex.corephoto.h.a.CameraSurface;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the camera screens' tests share: the cameras, a frame fed to the open screen and
 * captures.
 */
public abstract class CameraTestBase extends ScreenTestBase {
    protected CameraSurface surface;
    protected ActivityController<? extends Activity> ctl;

    /**
     * A back camera 0 and a front camera 1, both with 200x100 frames and 10 zoom steps.
     */
    @Before
    public void cameras() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
            Camera camera = Camera.open(id);
            Camera.Parameters params = camera.getParameters();
            params.setPreviewSize(200, 100);
            params.set("max-zoom", 10);
            camera.setParameters(params);
            camera.release();
        }
    }

    /**
     * An NV21 frame, red left half, green right half.
     */
    protected static byte[] frame() {
        int w = 200, hh = 100;
        byte[] d = new byte[w * hh * 3 / 2];
        for (int j = 0; j < hh; j++) {
            for (int i = 0; i < w; i++) {
                boolean left = i < w / 2;
                d[j * w + i] = (byte) (left ? 81 : 145);
                int uv = w * hh + j / 2 * w + (i & ~1);
                d[uv] = (byte) (left ? 240 : 34);
                d[uv + 1] = (byte) (left ? 90 : 54);
            }
        }
        return d;
    }

    /**
     * The camera screen that the splash starts for camera, once the camera is allowed.
     */
    protected Intent splash(Class<?> camera) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, com.velsavex.photolib.SplashScreen.class).putExtra("SplashScreen", camera);
        return shadowOf(Robolectric.buildActivity(com.velsavex.photolib.SplashScreen.class, intent).setup().get()).getNextStartedActivity();
    }

    /**
     * Opens the camera screen the intent names and feeds it a frame.
     */
    @SuppressWarnings("unchecked")
    protected void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ctl = Robolectric.buildActivity(cls, intent).setup();
        act = (com.velsavex.corephoto.b.HelperActivity) ctl.get();
        surface = (CameraSurface) ((com.velsavex.corephoto.d.a.CameraHelper) ReflectionHelpers.getField(act, "helper")).mSurfaceView;
        idle();
        shadowOf(surface.getCamera()).invokePreviewCallback(frame());
    }

    /**
     * What the preview shows, once laid out.
     */
    protected Bitmap shown() {
        idle();
        Bitmap shown = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(shown));
        return shown;
    }

    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int n = 0; n < 400 && !done.call(); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    protected Intent captured() throws Exception {
        click(R.id.camera_capture_btn);
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        return shadowOf(act).getNextStartedActivity();
    }

    /**
     * Captures and decodes the photo that the preview screen is given.
     */
    protected Bitmap capturedPhoto() throws Exception {
        return decode(captured().getStringExtra("INTENT_OUT_PATH"));
    }
}

package com.velsavex.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velsavex.corephoto.h.a.h;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the camera screens' tests share: the cameras, a frame fed to the open screen, clicks,
 * captures and colour checks.
 */
public abstract class CameraTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected com.velsavex.corephoto.b.a act;
    protected h surface;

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
        act = (com.velsavex.corephoto.b.a) Robolectric.buildActivity(cls, intent).setup().get();
        surface = (h) ((com.velsavex.corephoto.d.a.a) ReflectionHelpers.getField(act, "helper")).mSurfaceView;
        idle();
        shadowOf(surface.getCamera()).invokePreviewCallback(frame());
    }

    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int n = 0; n < 400 && !done.call(); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Clicks a button the screen shows.
     */
    protected void click(int viewId) {
        assertEquals(View.VISIBLE, act.findViewById(viewId).getVisibility());
        act.findViewById(viewId).performClick();
        idle();
    }

    /**
     * Picks item n of the list that the last panel of parent holds.
     */
    protected void pick(int parent, int n) {
        ViewGroup vg = act.findViewById(parent);
        ((ViewGroup) ((ViewGroup) vg.getChildAt(vg.getChildCount() - 1)).getChildAt(0)).getChildAt(n).performClick();
        idle();
    }

    protected void gridItem(int pos) {
        AdapterView<?> gv = act.findViewById(R.id.ops_gv);
        gv.performItemClick(null, pos, pos);
        idle();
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

    protected static Bitmap decode(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    protected static void assertColor(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), d < 90);
    }
}

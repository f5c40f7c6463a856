/*
 * Drives the camera screen in Robolectric through helpers inherited from CameraTestBase: opening
 * it, clicking buttons, picking grid and list entries, and capturing. The frames are red on the
 * left half and green on the right, and saved photos are 200 by 100, so effects, frames and aspect
 * ratios show up as pixel colours and sizes. Settings are written to the default shared
 * preferences before the capture they affect. One test swaps in DeviceCamera so the shadow camera
 * fails where a device would.
 */
package com.velsavex.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrimaryHelperHostTest extends CameraTestBase {

    private int icon(int viewId) {
        // Returns the resource id the button's current drawable was loaded from, so a test can
        // tell which icon a mode shows.
        return shadowOf(((ImageButton) act.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void splashAsksForTheCameraThenOpensIt() throws Exception {
        // The splash is given the camera screen's class to start once the camera permission is
        // granted.
        Intent intent = new Intent(app, com.velsavex.photolib.SplashScreen.class).putExtra("SplashScreen", PrimaryHelperHost.class);
        BaseSplashScreen refused = Robolectric.buildActivity(com.velsavex.photolib.SplashScreen.class, intent).setup().get();
        // After a denial, a dialog explains the camera permission. The only started activity is
        // the permission request, so the camera screen never opens.
        refused.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(StringRes.permission_request_camera), shadowOf(dialog).getMessage().toString());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(refused).getNextStartedActivity().getAction());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // With the permission granted up front, the splash finishes at once, and its next started
        // intent opens the camera, whose preview keeps red on the left and green on the right.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BaseSplashScreen splash = Robolectric.buildActivity(com.velsavex.photolib.SplashScreen.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        open(shadowOf(splash).getNextStartedActivity());
        Bitmap shown = shown();
        assertColor(Color.RED, shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2));
        assertColor(Color.GREEN, shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2));
    }

    @Test
    public void captureSavesTheLastFrameWithEffectAndFrameAndShowsIt() throws Exception {
        open(new Intent(app, PrimaryHelperHost.class));
        click(R.id.camera_effect_btn);
        gridItem(7); // invert
        click(R.id.camera_frame_btn);
        gridItem(1);
        // Inverting turns red to cyan and green to magenta. The saved file keeps its 200 by 100
        // size, and the chosen frame paints the pixels at its left edge.
        Intent next = captured();

        assertEquals(app.getString(R.string.activity_photo_preview), next.getComponent().getClassName());
        Bitmap saved = decode(next.getStringExtra("INTENT_OUT_PATH"));
        assertEquals(200, saved.getWidth());
        assertEquals(100, saved.getHeight());
        assertColor(Color.CYAN, saved.getPixel(50, 50)); // red inverted
        assertColor(Color.MAGENTA, saved.getPixel(150, 50)); // green inverted
        assertColor(0xFFF2F248, saved.getPixel(1, 50)); // the frame's border
    }

    @Test
    public void freshCameraPreviewHasTheSavedPhotosShape() throws Exception {
        open(new Intent(app, PrimaryHelperHost.class));
        ViewGroup.LayoutParams lp = surface.getLayoutParams();
        Bitmap saved = capturedPhoto();
        // Compares the width-to-height ratios by cross-multiplying, so integer sizes need no
        // division. A 200 by 100 photo needs lp.width equal to 2 × lp.height, for example 800 by
        // 400.
        assertEquals(saved.getWidth() * lp.height, saved.getHeight() * lp.width);
    }

    @Test
    public void halfEffectTurnsOnlyTheLeftHalf() throws Exception {
        open(new Intent(app, PrimaryHelperHost.class));
        click(R.id.camera_effect_btn);
        // effect_half limits the next effect to the left half of the photo.
        act.findViewById(R.id.effect_half).performClick();
        gridItem(7); // invert
        Bitmap saved = capturedPhoto();

        assertColor(Color.CYAN, saved.getPixel(50, 50)); // red inverted
        assertColor(Color.GREEN, saved.getPixel(150, 50));
    }

    @Test
    public void settingsSendThePhotoToTheEditorOrKeepTheCamera() throws Exception {
        // With show-after-capture off, a capture only shows the saved toast and starts nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_show_after_capture", false).commit();
        open(new Intent(app, PrimaryHelperHost.class));
        click(R.id.camera_capture_btn);
        waitFor(() -> app.getString(R.string.txt_photo_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(act).getNextStartedActivity());

        // That setting stays off. Adding pref_capture_n still sends the saved photo to the mirror
        // editor, as a one-path INTENT_PATHS array.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_capture_n", true).commit();
        Intent next = captured();
        assertEquals("com.velsavex.mirrorphoto.MirrorEditorActivity", next.getComponent().getClassName());
        assertEquals(200, decode(next.getStringArrayExtra("INTENT_PATHS")[0]).getWidth());
    }

    @Test
    public void selfTimerCountsDownThenCaptures() throws Exception {
        open(new Intent(app, PrimaryHelperHost.class));
        click(R.id.self_timer_btn);
        pick(R.id.up_operations_ll, 1); // 3 s
        // The timer button's icon switches to the 3 s variant.
        assertEquals(R.drawable.btn_timer_on3, icon(R.id.self_timer_btn));

        TextView timer = act.findViewById(R.id.camera_timer);
        List<String> shown = new ArrayList<>();
        click(R.id.camera_capture_btn);
        // The check runs about every 100 ms of looper time, so the same digit is seen many times;
        // only visible changes are recorded. Polling stops once the capture starts the next
        // screen. The countdown must read exactly 3, 2, 1, with no 0 and no skipped digit.
        waitFor(() -> {
            String t = timer.getText().toString();
            if (timer.getVisibility() == View.VISIBLE && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(t))) {
                shown.add(t);
            }
            return shadowOf(act).peekNextStartedActivity() != null;
        });
        assertEquals(Arrays.asList("3", "2", "1"), shown);
    }

    @Test
    public void leavingStopsTheSelfTimer() throws Exception {
        open(new Intent(app, PrimaryHelperHost.class));
        click(R.id.self_timer_btn);
        pick(R.id.up_operations_ll, 1); // 3 s
        click(R.id.camera_capture_btn);
        // Pausing during the countdown must cancel it. Forty rounds of idling and 100 ms sleeps
        // add up to 4 s, past the 3 s timer, and still nothing is started.
        ctl.pause();
        for (int n = 0; n < 40; n++) {
            idle();
            Thread.sleep(100);
        }
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    /**
     * A camera that, as devices do, refuses focus areas outside -1000..1000 and any use after its
     * release.
     */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @Implementation
        protected Camera.Parameters getParameters() {
            // Makes any parameter read after release throw, so code that keeps using the old
            // camera after a switch fails the test.
            if (isReleased()) {
                throw new RuntimeException("Camera is being used after Camera.release() was called");
            }
            return super.getParameters();
        }

        @Implementation
        protected void setParameters(Camera.Parameters params) {
            // Only the first focus area is checked. Rect.contains accepts areas that touch the
            // ±1000 edges and rejects any that reach past them. A null list passes.
            List<Camera.Area> areas = params.getFocusAreas();
            if (areas != null && !new Rect(-1000, -1000, 1000, 1000).contains(areas.get(0).rect)) {
                throw new RuntimeException("setParameters failed");
            }
            super.setParameters(params);
        }
    }

    @Test
    @Config(shadows = DeviceCamera.class)
    public void controlsReachTheCamera() throws Exception {
        open(new Intent(app, PrimaryHelperHost.class));
        Camera camera = surface.getCamera();
        // Entry 1 must turn flash on both in the camera parameters and in the button icon.
        click(R.id.flash_mode_btn);
        pick(R.id.up_operations_ll, 1); // auto, on, off
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.btn_flash_on, icon(R.id.flash_mode_btn));

        click(R.id.camera_resolution_btn);
        // A 1:1 ratio must make the preview surface square.
        pick(R.id.operations_ll, 1); // 1:1
        ViewGroup.LayoutParams lp = surface.getLayoutParams();
        assertEquals(lp.width, lp.height);

        ((SeekBar) act.findViewById(R.id.camera_zoom_vsb)).setProgress(4);
        // The zoom bar's progress is written straight into the camera's zoom value.
        assertEquals(4, camera.getParameters().getZoom());

        // Switching releases the old camera and opens id 1. Zoom set after the switch must reach
        // the new camera; under DeviceCamera the released one would throw.
        click(R.id.camera_switch_btn);
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertNotSame(camera, surface.getCamera());
        ((SeekBar) act.findViewById(R.id.camera_zoom_vsb)).setProgress(2);
        assertEquals(2, surface.getCamera().getParameters().getZoom());

        MotionEvent.PointerProperties pp = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
        // The touch is sent to the surface's parent, so the surface's left and top offsets turn
        // surface coordinates into parent ones. Because 1050 exceeds 1000, passing raw pixels as a
        // focus area would make DeviceCamera throw.
        pc.x = surface.getLeft() + 1050; // past 1000 px
        pc.y = surface.getTop() + 80;
        // A non-zero touch size gives the pointer an area. The remaining obtain arguments are one
        // pointer, no meta or button state, precision 1, and zero device id, edge flags, source
        // and flags.
        pc.touchMajor = pc.touchMinor = 20;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long t = SystemClock.uptimeMillis();
            ((View) surface.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1,
                    new MotionEvent.PointerProperties[]{pp}, new MotionEvent.PointerCoords[]{pc}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The tap must request autofocus and show the focus marker.
        assertTrue(shadowOf(surface.getCamera()).hasRequestedAutoFocus());
        assertEquals(View.VISIBLE, act.findViewById(R.id.camera_focus).getVisibility());
        // the front camera's area, mirrored into -1000..1000
        Rect area = surface.getCamera().getParameters().getFocusAreas().get(0).rect;
        // The expected centres use integer arithmetic. On a surface 1400 wide, x is 1000 - 2100000
        // / 1400 = -500. y scales 80 px into -1000..1000 without mirroring. A delta of 2 absorbs
        // rounding.
        assertEquals(1000 - 1050 * 2000 / surface.getWidth(), area.centerX(), 2);
        assertEquals(80 * 2000 / surface.getHeight() - 1000, area.centerY(), 2);
    }
}

package com.velsavex.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.MultiSelectListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsavex.corephoto.d.a.BaseEditorHelper;
import com.velsavex.corephoto.h.e.a.f;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SecondaryHelperHostTest {
    private File in, out;
    private ActivityController<SecondaryHelperHost> ctl;
    private SecondaryHelperHost act;
    private BaseEditorHelper h;
    private com.velsavex.corephoto.h.a.o surface;

    /**
     * A 200x100 photo: red left half, green right half.
     */
    @Before
    public void writePhoto() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        in = new File(dir, "in.png");
        out = new File(dir, "out.jpg");
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(photo);
        c.drawColor(Color.GREEN);
        c.clipRect(0, 0, 100, 100);
        c.drawColor(Color.RED);
        try (FileOutputStream fos = new FileOutputStream(in)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryHelperHost.class)
                .putExtra("INTENT_PATHS", new String[]{in.getAbsolutePath()})
                .putExtra("INTENT_OUT_PATH", out.getAbsolutePath());
        ctl = Robolectric.buildActivity(SecondaryHelperHost.class, intent).setup();
        act = ctl.get();
        h = ReflectionHelpers.getField(act, "helper");
        surface = (com.velsavex.corephoto.h.a.o) h.mSurfaceView;
        // the photo is loaded and the menu shown
        waitFor(() -> surface.getWhRatio() == 2f && row(R.id.menus_ll) != null);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int n = 0; n < 100 && !done.call(); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * The row of items in the menu bar or the panel.
     */
    private ViewGroup row(int parent) {
        ViewGroup vg = act.findViewById(parent);
        View sv = vg.getChildAt(vg.getChildCount() - 1);
        return sv instanceof ViewGroup ? (ViewGroup) ((ViewGroup) sv).getChildAt(0) : null;
    }

    private void menu(int index) {
        row(R.id.menus_ll).getChildAt(index).performClick();
        idle();
    }

    private void gridItem(int viewId, int pos) {
        AdapterView<?> gv = act.findViewById(viewId);
        gv.performItemClick(null, pos, pos);
        idle();
    }

    private void click(int viewId) {
        act.findViewById(viewId).performClick();
        idle();
    }

    private Bitmap save() throws Exception {
        click(R.id.action_done);
        waitFor(() -> act.getString(R.string.txt_photo_saved).equals(ShadowToast.getTextOfLatestToast()));
        return BitmapFactory.decodeFile(out.getAbsolutePath());
    }

    private static void assertColor(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), d < 90);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void effectFrameAndResolutionAreSaved() throws Exception {
        open();
        menu(0); // effect
        gridItem(R.id.ops_gv, 7); // invert
        menu(1); // frame
        gridItem(R.id.ops_gv, 1);
        menu(2); // resolution
        row(R.id.operations_ll).getChildAt(1).performClick(); // 1:1
        Bitmap saved = save();

        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
        assertColor(Color.CYAN, saved.getPixel(30, 50)); // red inverted
        assertColor(Color.MAGENTA, saved.getPixel(70, 50)); // green inverted
        assertColor(0xFFF2F248, saved.getPixel(1, 50)); // the frame's border
    }

    @Test
    public void adjustMoreEditAndBackgroundAreSaved() throws Exception {
        open();
        menu(3); // adjust: the default sepia at strength 0
        ((SeekBar) act.findViewById(R.id.operation_sb)).setProgress(0);
        menu(2); // resolution
        row(R.id.operations_ll).getChildAt(1).performClick(); // 1:1
        idle();
        menu(5); // more edit
        menu(0); // brightness
        ((SeekBar) act.findViewById(R.id.operation_sb)).setProgress(100);
        act.onBackPressed(); // closes the slider
        idle();
        act.onBackPressed(); // leaves more edit
        idle();
        menu(4); // background
        menu(1); // colour
        View palette = act.findViewById(R.id.operation_iv);
        touch(palette, MotionEvent.ACTION_DOWN, palette.getWidth() * 0.3f, 1); // green
        Bitmap saved = save();

        assertEquals(100, saved.getWidth());
        assertColor(Color.GREEN, saved.getPixel(50, 5)); // the background around the fitted photo
        assertColor(0xFFFF8080, saved.getPixel(25, 50)); // red, brighter, no sepia
    }

    @Test
    public void textAndStickersAreAddedMovedTurnedAndRemoved() throws Exception {
        open();
        menu(9); // text
        ((TextView) act.findViewById(R.id.text_et)).setText("Hi");
        click(R.id.text_ok_btn);
        f text = h.selectedOverlay;
        assertTrue(text instanceof com.velsavex.corephoto.h.e.g_2);
        assertTrue(h.curPartHelper instanceof com.velsavex.corephoto.d.c.v);

        // moved with a finger
        float cx = surface.getWidth() / 2f, cy = surface.getHeight() / 2f;
        touch(surface, MotionEvent.ACTION_DOWN, cx, cy);
        touch(surface, MotionEvent.ACTION_MOVE, cx + 20, cy);
        assertEquals(20, text.s(), 0.5f);
        // the handle scales it by 1.5 and turns it a quarter
        int[] at = new int[2];
        surface.getLocationOnScreen(at);
        float x = at[0] + cx + 20, y = at[1] + cy;
        float scale = text.u();
        touch(h.rotateHandler, MotionEvent.ACTION_DOWN, x + 30, y);
        touch(h.rotateHandler, MotionEvent.ACTION_MOVE, x, y + 45);
        assertEquals(1.5f * scale, text.u(), 0.01f);
        assertEquals(Math.PI / 2, text.w(), 0.01f);
        touch(h.removeHandler, MotionEvent.ACTION_DOWN, 0, 0);
        assertTrue(((List) ReflectionHelpers.getField(surface, "texts")).isEmpty());
        act.onBackPressed();
        idle();

        for (int n = 1; n <= 10; n++) {
            menu(8); // sticker
            gridItem(R.id.sticker_gv, n % 3);
            assertEquals(n, surface.k());
            act.onBackPressed(); // back to the editor's menu
            idle();
        }
        menu(8);
        assertEquals(act.getString(R.string.str_max_sticker), ShadowToast.getTextOfLatestToast());
        assertNull(act.findViewById(R.id.sticker_gv));
    }

    @Test
    public void randomChangesTheChosenOpsAndBackUnwinds() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putStringSet("pref_random_operations", Collections.singleton("1")).commit();
        open();
        Object effect = h.curEffect, frame = h.curFrame;
        boolean changed = false;
        for (int n = 0; n < 20; n++) {
            click(R.id.action_random);
            changed |= h.curFrame != frame;
        }
        assertTrue(changed);
        assertSame(effect, h.curEffect);

        menu(0); // the effect panel
        act.onBackPressed();
        idle();
        assertNull(act.findViewById(R.id.ops_gv));
        menu(5); // more edit
        act.onBackPressed();
        idle();
        assertSame(h, h.curPartHelper);
        assertFalse(act.isFinishing());
        click(R.id.action_cancel);
        assertTrue(act.isFinishing());
        assertFalse(out.exists());
    }

    @Test
    public void settingsChooseTheRandomOps() throws Exception {
        open();
        click(R.id.action_settings);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals("com.velsavex.photolib.EditorAndCameraSettingsActivity", next.getComponent().getClassName());
        o settings = (o) Robolectric.buildActivity(com.velsavex.photolib.EditorAndCameraSettingsActivity.class, next).setup().get();
        PreferenceFragment frag = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_fl);
        MultiSelectListPreference ops = (MultiSelectListPreference) frag.findPreference("pref_random_operations");
        assertNotNull(ops);
        ops.setValues(new HashSet<>(Collections.singleton("10")));
        assertEquals(Collections.singleton("10"), o.getRandomOpsValueSet(11, settings));

        // back in the editor, the photo and the menus show again
        ctl.pause().resume();
        View preview = act.findViewById(R.id.preview_rl);
        waitFor(() -> preview.getAlpha() == 1f && act.findViewById(R.id.menus_ll).getAlpha() == 1f);
        assertSame(preview, surface.getParent());
    }
}

package com.velsavex.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Each feature editor opened on a photo, its own operation applied and the photo saved.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureEditorsTest {
    private final File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.jpg");
    private Activity act;

    /**
     * Opens the editor on a 200x100 photo of equal upright bands of the colours.
     */
    private void open(Class<? extends Activity> cls, Intent intent, int... bands) throws Exception {
        File in = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(photo);
        for (int n = 0; n < bands.length; n++) {
            c.save();
            c.clipRect(200 * n / bands.length, 0, 200 * (n + 1) / bands.length, 100);
            c.drawColor(bands[n]);
            c.restore();
        }
        try (FileOutputStream fos = new FileOutputStream(in)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        intent.setClass(RuntimeEnvironment.getApplication(), cls)
                .putExtra("INTENT_PATHS", new String[]{in.getAbsolutePath()})
                .putExtra("INTENT_OUT_PATH", out.getAbsolutePath());
        act = Robolectric.buildActivity(cls, intent).setup().get();
        Object surface = ReflectionHelpers.getField(ReflectionHelpers.getField(act, "helper"), "mSurfaceView");
        // the photo is loaded and the menu shown
        waitFor(() -> ReflectionHelpers.getField(surface, "photo") != null && row(R.id.menus_ll) != null);
        idle();
    }

    private void open(Class<? extends Activity> cls, int... bands) throws Exception {
        open(cls, new Intent(), bands);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int n = 0; n < 100 && !done.call(); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * The row of items in the menu bar.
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

    private void gridItem(int pos) {
        AdapterView<?> gv = act.findViewById(R.id.ops_gv);
        gv.performItemClick(null, pos, pos);
        idle();
    }

    private Bitmap save() throws Exception {
        ShadowToast.reset();
        act.findViewById(R.id.action_done).performClick();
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
    public void mirrorModeMirrorsThePhoto() throws Exception {
        open(MirrorEditorActivity.class, Color.RED, Color.GREEN);
        menu(0); // mirror
        gridItem(1); // the right half onto the left
        Bitmap saved = save();

        assertEquals(200, saved.getWidth());
        assertColor(saved.getPixel(170, 50), saved.getPixel(30, 50));
        assertTrue(Color.green(saved.getPixel(30, 50)) > 128); // green (in the starting sepia) on both sides
    }

    @Test
    public void coverHasTheAskedRatio() throws Exception {
        for (Class<? extends Activity> cls : new Class[]{CoverEditorActivity.class,
                com.velsavex.mirrorphoto.CoverEditorActivity.class}) {
            open(cls, new Intent().putExtra("INTENT_EDITOR_RATIO", 1.5f), Color.RED, Color.GREEN);
            Bitmap saved = save();

            assertEquals(150, saved.getWidth());
            assertEquals(100, saved.getHeight());
        }
    }

    @Test
    public void filtersOpenOnTheEffects() throws Exception {
        open(FiltersEditorActivity.class, Color.RED, Color.GREEN);
        gridItem(7); // invert, in the effects shown first
        Bitmap saved = save();

        assertColor(Color.CYAN, saved.getPixel(30, 50));
        assertColor(Color.MAGENTA, saved.getPixel(170, 50));
    }

    @Test
    public void outsideTheShapeShowsTheBackground() throws Exception {
        open(ShapeEditorActivity.class, Color.RED, Color.RED);
        menu(1); // background
        menu(1); // colour
        View palette = act.findViewById(R.id.operation_iv);
        touch(palette, MotionEvent.ACTION_DOWN, palette.getWidth() * 0.3f, 1); // green
        Bitmap saved = save();

        assertColor(Color.GREEN, saved.getPixel(5, 5)); // outside the circle
        assertColor(0xFF645945, saved.getPixel(100, 50)); // red in the shape editor's sepia
    }

    @Test
    public void blurredBackgroundAroundThePhoto() throws Exception {
        open(BlurEditorActivity.class, Color.RED, Color.GREEN);
        menu(0); // blur
        SeekBar sb = act.findViewById(R.id.operation_sb);
        sb.setProgress(100);
        touch(sb, MotionEvent.ACTION_UP, 0, 0);
        idle();
        Bitmap saved = save();

        assertEquals(100, saved.getWidth()); // square, the photo a band across it
        assertEquals(100, saved.getHeight());
        assertColor(Color.RED, saved.getPixel(20, 50));
        assertColor(Color.GREEN, saved.getPixel(80, 50));
        int above = saved.getPixel(50, 10); // the halves blurred into each other
        assertTrue(Integer.toHexString(above), Color.red(above) > 60 && Color.green(above) > 60);
    }

    @Test
    public void squareHoldsTheWholePhoto() throws Exception {
        open(SquareEditorActivity.class, Color.BLUE, Color.RED, Color.RED, Color.GREEN);
        Bitmap saved = save();

        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
        assertColor(Color.BLUE, saved.getPixel(5, 50)); // both ends of the photo
        assertColor(Color.GREEN, saved.getPixel(95, 50));
        int d = Math.abs(Color.red(saved.getPixel(50, 5)) - 255) + Color.green(saved.getPixel(50, 5));
        assertTrue(d > 90); // above the photo the background, not red
    }
}

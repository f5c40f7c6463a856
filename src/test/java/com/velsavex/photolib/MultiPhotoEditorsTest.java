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
import android.widget.SeekBar;

import com.velsavex.corephoto.d.a.BaseEditorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoEditorsTest {
    private final File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.jpg");
    private Activity act;
    private View surface;

    /**
     * A 100x100 photo: the left half of the first colour, the right half of the last.
     */
    private static String photo(String name, int... colors) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(colors[colors.length - 1]);
        c.clipRect(0, 0, 50, 100);
        c.drawColor(colors[0]);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream fos = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return f.getAbsolutePath();
    }

    /**
     * Opens the screen on the photos and waits until the photos are in and the menu is shown.
     */
    private void open(Class<? extends Activity> cls, String... paths) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("INTENT_PATHS", paths).putExtra("INTENT_OUT_PATH", out.getAbsolutePath());
        act = Robolectric.buildActivity(cls, intent).setup().get();
        BaseEditorHelper h = ReflectionHelpers.getField(act, "helper");
        surface = h.mSurfaceView;
        waitLoaded(paths.length);
    }

    private void waitLoaded(int n) throws Exception {
        waitFor(() -> {
            Bitmap[] loaded = ReflectionHelpers.getField(surface, "loaded");
            return loaded != null && loaded.length == n && row(R.id.menus_ll) != null;
        });
        idle();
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

    private ViewGroup row(int parent) {
        ViewGroup vg = act.findViewById(parent);
        View sv = vg.getChildAt(vg.getChildCount() - 1);
        return sv instanceof ViewGroup ? (ViewGroup) ((ViewGroup) sv).getChildAt(0) : null;
    }

    /**
     * Clicks a menu entry, then, if given, an entry of the list it opens.
     */
    private void menu(int index, int... item) {
        row(R.id.menus_ll).getChildAt(index).performClick();
        idle();
        if (item.length > 0) {
            row(R.id.operations_ll).getChildAt(item[0]).performClick();
            idle();
        }
    }

    /**
     * A finger down at (x, y), parts of the surface, and, if given, moved by (dx, dy).
     */
    private void touch(float x, float y, float... d) {
        long t = SystemClock.uptimeMillis();
        x *= surface.getWidth();
        y *= surface.getHeight();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (d.length > 0) {
            surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                    x + d[0] * surface.getWidth(), y + d[1] * surface.getHeight(), 0));
        }
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private Bitmap save() throws Exception {
        act.findViewById(R.id.action_done).performClick();
        waitFor(() -> act.getString(R.string.txt_photo_saved).equals(ShadowToast.getTextOfLatestToast()));
        return BitmapFactory.decodeFile(out.getAbsolutePath());
    }

    private static void assertColor(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), d < 90);
    }

    @Test
    public void pipShowsThePhotoInTheFrameOverItsBlurredCopy() throws Exception {
        open(PipEditorActivity.class, photo("rg", Color.RED, Color.GREEN));
        menu(0, 1); // the second frame: a wide window from 0.1 to 0.9 across, 0.25 to 0.75 down
        Bitmap saved = save();
        assertColor(Color.RED, saved.getPixel(30, 50));
        assertColor(Color.GREEN, saved.getPixel(70, 50));
        // above the window: red and green blurred together
        assertColor(0xFF808000, saved.getPixel(50, 10));
    }

    @Test
    public void blenderPicksTheSecondPhotoAndBlendsItInsideTheMask() throws Exception {
        open(BlenderEditorActivity.class, photo("red", Color.RED));
        // one photo: the second is asked of the picker
        assertEquals(MultiPhotoSelectorActivity.class.getName(), shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("INTENT_PATHS", new String[]{photo("blue", Color.BLUE)});
        ReflectionHelpers.callInstanceMethod(act, "onActivityResult", ClassParameter.from(int.class, 1002),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, picked));
        waitLoaded(2);
        menu(0, 2); // the ring
        Bitmap saved = save();
        assertColor(0xFF800080, saved.getPixel(50, 14)); // on the ring, half of each
        assertColor(Color.RED, saved.getPixel(50, 50)); // inside it
        assertColor(Color.RED, saved.getPixel(3, 3)); // outside it
    }

    @Test
    public void blenderFBlendsTheSecondPhotoWhereItIsMoved() throws Exception {
        open(BlenderFEditorActivity.class, photo("red", Color.RED), photo("blue", Color.BLUE));
        touch(0.5f, 0.5f, 0.5f, 0); // the overlay half a width to the right
        Bitmap saved = save();
        assertColor(Color.RED, saved.getPixel(25, 50));
        assertColor(0xFF800080, saved.getPixel(75, 50));
    }

    @Test
    public void collageGridShowsEachPhotoInItsCellAndSwapsTwo() throws Exception {
        open(CollageDEditorActivity.class, photo("red", Color.RED), photo("green", Color.GREEN), photo("blue", Color.BLUE));
        menu(0, 2); // one column, then two cells
        menu(2); // the widest border
        ((SeekBar) act.findViewById(R.id.operation_sb)).setProgress(100);
        menu(1); // swap the first and the last
        touch(0.25f, 0.5f);
        touch(0.75f, 0.75f);
        Bitmap saved = save();
        assertColor(Color.BLUE, saved.getPixel(25, 50));
        assertColor(Color.GREEN, saved.getPixel(75, 25));
        assertColor(Color.RED, saved.getPixel(75, 75));
        assertColor(Color.WHITE, saved.getPixel(50, 50)); // the border
    }

    @Test
    public void collageCurveShowsEachPhotoInsideTheShape() throws Exception {
        open(CollageSEditorActivity.class, photo("red", Color.RED), photo("blue", Color.BLUE));
        menu(1, 2); // rings
        Bitmap saved = save();
        assertColor(Color.RED, saved.getPixel(25, 32));
        assertColor(Color.BLUE, saved.getPixel(75, 32));
        assertColor(Color.WHITE, saved.getPixel(25, 50)); // inside the ring
        assertColor(Color.WHITE, saved.getPixel(25, 5)); // outside it
    }

    @Test
    public void collageFreeHasThePhotosFreeOnTheBackground() throws Exception {
        open(CollageFEditorActivity.class, photo("red", Color.RED), photo("blue", Color.BLUE));
        touch(0.8f, 0.8f, -0.5f, 0); // the blue photo, on top, to the left
        Bitmap saved = save();
        assertColor(Color.RED, saved.getPixel(20, 20));
        assertColor(Color.BLUE, saved.getPixel(20, 80));
        assertColor(Color.WHITE, saved.getPixel(80, 80));
    }
}

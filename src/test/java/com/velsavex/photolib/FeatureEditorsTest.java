package com.velsavex.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.velsavex.corephoto.EditorTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each feature editor opened on a photo, its own operation applied and the photo saved.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureEditorsTest extends EditorTestBase {
    /**
     * Opens the editor on a 200x100 photo of equal upright bands of the colours.
     */
    private void open(Class<? extends Activity> cls, Intent intent, int... bands) throws Exception {
        edit(cls, intent, photo("in", 200, 100, bands));
        Object surface = ReflectionHelpers.getField(ReflectionHelpers.getField(act, "helper"), "mSurfaceView");
        // the photo is loaded and the menu shown
        waitFor(() -> ReflectionHelpers.getField(surface, "photo") != null && row(R.id.menus_ll) != null);
        idle();
    }

    private void open(Class<? extends Activity> cls, int... bands) throws Exception {
        open(cls, new Intent(), bands);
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
        // on screen too, with no line of the red half along the axis
        View surface = ReflectionHelpers.getField(ReflectionHelpers.getField(act, "helper"), "mSurfaceView");
        Bitmap screen = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(screen));
        int w = screen.getWidth(), y = screen.getHeight() / 2;
        for (int x = w / 2 - 3; x < w / 2 + 3; x++) {
            assertEquals(Integer.toHexString(screen.getPixel(w / 4, y)), Integer.toHexString(screen.getPixel(x, y)));
        }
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
    public void filtersSaveTheMarkedSepiaFromTheStart() throws Exception {
        open(FiltersEditorActivity.class, Color.RED, Color.RED);
        assertColor(0xFF645945, save().getPixel(100, 50)); // red in the starting sepia
        menu(1); // frame
        gridItem(0); // none
        assertColor(0xFF645945, save().getPixel(100, 50));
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
    public void tappedPhotoTurnsOverTheBlur() throws Exception {
        open(BlurEditorActivity.class, Color.RED, Color.GREEN);
        View surface = ReflectionHelpers.getField(ReflectionHelpers.getField(act, "helper"), "mSurfaceView");
        touch(surface, MotionEvent.ACTION_DOWN, surface.getWidth() / 2f, surface.getHeight() / 2f);
        idle();
        menu(1); // the photo's part: turn right
        Bitmap saved = save();

        assertColor(Color.RED, saved.getPixel(50, 20)); // the left half now on top
        assertColor(Color.GREEN, saved.getPixel(50, 80));
    }

    @Test
    public void squareHoldsTheWholePhoto() throws Exception {
        open(SquareEditorActivity.class, Color.BLUE, Color.RED, Color.RED, Color.GREEN);
        Bitmap saved = save();

        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
        assertColor(0xFF2F2B20, saved.getPixel(5, 50)); // both ends of the photo, blue and green in sepia
        assertColor(0xFFC4AF88, saved.getPixel(95, 50));
        int d = Math.abs(Color.red(saved.getPixel(50, 5)) - 255) + Color.green(saved.getPixel(50, 5));
        assertTrue(d > 90); // above the photo the background, not red
    }
}

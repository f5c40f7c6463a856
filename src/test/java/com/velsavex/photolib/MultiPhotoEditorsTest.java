package com.velsavex.photolib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.velsavex.corephoto.EditorTestBase;
import com.velsavex.corephoto.d.a.BaseEditorHelper;
import com.velsavex.corephoto.h.e.a.Overlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoEditorsTest extends EditorTestBase {
    private View surface;

    @Before
    public void plainEffect() {
        // the photos' own colours: the plain effect chosen earlier, not the starting sepia
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("PREF_EFFECT_ID", 0).commit();
    }

    /**
     * A 100x100 photo: the left half of the first colour, the right half of the last.
     */
    private String square(String name, int... colors) throws Exception {
        return photo(name, 100, 100, colors);
    }

    /**
     * Opens the screen on the photos and waits until the photos are in and the menu is shown.
     */
    private void open(Class<? extends Activity> cls, String... paths) throws Exception {
        edit(cls, new Intent(), paths);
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

    /**
     * A finger down at (x, y), parts of the surface, and, if given, moved by (dx, dy).
     */
    private void touch(float x, float y, float... d) {
        x *= surface.getWidth();
        y *= surface.getHeight();
        touch(surface, MotionEvent.ACTION_DOWN, x, y);
        if (d.length > 0) {
            touch(surface, MotionEvent.ACTION_MOVE, x + d[0] * surface.getWidth(), y + d[1] * surface.getHeight());
        }
        touch(surface, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    @Test
    public void pipShowsThePhotoInTheFrameOverItsBlurredCopy() throws Exception {
        open(PipEditorActivity.class, square("rg", Color.RED, Color.GREEN));
        menu(0, 1); // the second frame: a wide window from 0.1 to 0.9 across, 0.25 to 0.75 down
        Bitmap saved = save();
        assertColor(Color.RED, saved.getPixel(30, 50));
        assertColor(Color.GREEN, saved.getPixel(70, 50));
        // above the window: red and green blurred together
        assertColor(0xFF808000, saved.getPixel(50, 10));
    }

    @Test
    public void blenderPicksTheSecondPhotoAndBlendsItInsideTheMask() throws Exception {
        open(BlenderEditorActivity.class, square("red", Color.RED));
        // one photo: the second is asked of the picker
        assertEquals(MultiPhotoSelectorActivity.class.getName(), shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("INTENT_PATHS", new String[]{square("blue", Color.BLUE)});
        ctl.pause().stop();
        ReflectionHelpers.callInstanceMethod(act, "onActivityResult", ClassParameter.from(int.class, 1002),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, picked));
        ctl.restart().start().resume();
        waitLoaded(2);
        // back from the picker, the top bar shows again with the rest
        waitFor(() -> act.findViewById(R.id.toolbar_ll).getAlpha() == 1f && act.findViewById(R.id.action_done).isEnabled());
        menu(0, 2); // the ring
        Bitmap saved = save();
        assertColor(0xFF800080, saved.getPixel(50, 14)); // on the ring, half of each
        assertColor(Color.RED, saved.getPixel(50, 50)); // inside it
        assertColor(Color.RED, saved.getPixel(3, 3)); // outside it
    }

    @Test
    public void blenderFBlendsTheSecondPhotoWhereItIsMoved() throws Exception {
        open(BlenderFEditorActivity.class, square("red", Color.RED), square("blue", Color.BLUE));
        touch(0.5f, 0.5f, 0.5f, 0); // the overlay half a width to the right
        Bitmap saved = save();
        assertColor(Color.RED, saved.getPixel(25, 50));
        assertColor(0xFF800080, saved.getPixel(75, 50));
    }

    @Test
    public void collageGridShowsEachPhotoInItsCellAndSwapsTwo() throws Exception {
        open(CollageDEditorActivity.class, square("red", Color.RED), square("green", Color.GREEN), square("blue", Color.BLUE));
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
        open(CollageSEditorActivity.class, square("red", Color.RED), square("blue", Color.BLUE));
        menu(1, 2); // rings
        Bitmap saved = save();
        assertColor(Color.RED, saved.getPixel(25, 32));
        assertColor(Color.BLUE, saved.getPixel(75, 32));
        assertColor(Color.WHITE, saved.getPixel(25, 50)); // inside the ring
        assertColor(Color.WHITE, saved.getPixel(25, 5)); // outside it
    }

    @Test
    public void collageFreeHasThePhotosFreeOnTheBackground() throws Exception {
        open(CollageFEditorActivity.class, square("red", Color.RED), square("blue", Color.BLUE));
        touch(0.8f, 0.8f, -0.5f, 0); // the blue photo, on top, to the left
        Bitmap saved = save();
        assertColor(Color.RED, saved.getPixel(20, 20));
        assertColor(Color.BLUE, saved.getPixel(20, 80));
        assertColor(Color.WHITE, saved.getPixel(80, 80));
    }

    @Test
    public void collageFreeOpensWithTheHandlesOnTheSelectedPhoto() throws Exception {
        open(CollageFEditorActivity.class, square("red", Color.RED), square("blue", Color.BLUE));
        BaseEditorHelper h = ReflectionHelpers.getField(act, "helper");
        Overlay blue = h.selectedOverlay;
        int[] at = new int[2], remove = new int[2], rotate = new int[2];
        surface.getLocationOnScreen(at);
        h.removeHandler.getLocationOnScreen(remove);
        h.rotateHandler.getLocationOnScreen(rotate);
        // the remove handle on the photo's top left corner, the rotate handle on its bottom right
        float x = at[0] + surface.getWidth() / 2f + blue.getOffsetX(), y = at[1] + surface.getHeight() / 2f + blue.getOffsetY();
        assertEquals(x - blue.getShownWidth() / 2, remove[0], 1);
        assertEquals(y - blue.getShownHeight() / 2, remove[1], 1);
        assertEquals(x + blue.getShownWidth() / 2, rotate[0], 1);
        assertEquals(y + blue.getShownHeight() / 2, rotate[1], 1);
    }
}

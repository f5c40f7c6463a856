/*
 * Drives the secondary editor screen end to end: each test opens it on a two-colour photo, works
 * its menus, grids, sliders and touch handles, then checks the saved bitmap's size and pixels or
 * the state of the editor's helper. Every test calls open() first, because open() fills helper and
 * surface, and later steps read them. helper is pulled from the activity's private field and
 * surface from the helper's surface view. Colours are compared with a tolerance, so the expected
 * values follow each effect's arithmetic rather than exact bytes.
 */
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
import android.graphics.Color;
import android.preference.MultiSelectListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsavex.corephoto.d.a.BaseEditorHelper;
import com.velsavex.corephoto.h.e.a.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecondaryHelperHostTest extends EditorTestBase {
    /**
     * The editor's helper, read from the activity by reflection; its selected overlay, current
     * effect, frame and part helper are what the tests inspect.
     */
    private BaseEditorHelper helper;
    /**
     * The helper's surface view, cast so that its ratio, sticker count and private overlay list
     * can be read.
     */
    private com.velsavex.corephoto.h.a.EditorSurface surface;

    /**
     * Opens the editor on a 200x100 photo: red left half, green right half.
     */
    private void open() throws Exception {
        edit(SecondaryHelperHost.class, new Intent(), photo("in", 200, 100, Color.RED, Color.GREEN));
        helper = ReflectionHelpers.getField(act, "helper");
        // A 200x100 photo gives a width-to-height ratio of exactly 2, so the wait below knows the
        // photo is loaded once getWhRatio reports 2.
        surface = (com.velsavex.corephoto.h.a.EditorSurface) helper.mSurfaceView;
        // the photo is loaded and the menu shown
        waitFor(() -> surface.getWhRatio() == 2f && row(R.id.menus_ll) != null);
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
        // a photo that can't be written is told, and the editor saves after it
        assertTrue(out.mkdir());
        // A directory stands at the output path, so this first save must fail with the not-saved
        // toast; the directory is removed only after that toast, and save() then writes normally.
        click(R.id.action_done);
        waitFor(() -> act.getString(R.string.txt_photo_not_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(out.delete());
        Bitmap saved = save();

        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
        // Inverting takes each channel to 255 minus its value, so red (255, 0, 0) becomes (0, 255,
        // 255), cyan; x = 30 lies in the left half, which was red.
        assertColor(Color.CYAN, saved.getPixel(30, 50)); // red inverted
        assertColor(Color.MAGENTA, saved.getPixel(70, 50)); // green inverted
        // Column 1 lies inside the frame's border, so its colour comes from the frame rather than
        // the photo.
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
        // The two back presses below must come in this order: the first closes the brightness
        // slider, the second leaves more edit, and only then can the main menu's background entry
        // be chosen.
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
        // The saved background is green, so the colour kept is the one under the last touch, the
        // down at 30% of the palette's width, not the earlier move to the right edge.
        touch(palette, MotionEvent.ACTION_MOVE, palette.getWidth(), 1); // the right edge
        touch(palette, MotionEvent.ACTION_DOWN, palette.getWidth() * 0.3f, 1); // green
        Bitmap saved = save();

        assertEquals(100, saved.getWidth());
        // At 1:1 the 2:1 photo fitted into 100x100 is 50 rows high and centred, covering rows 25
        // to 75, so row 5 shows only the background.
        assertColor(Color.GREEN, saved.getPixel(50, 5)); // the background around the fitted photo
        // With sepia at strength 0 the red half keeps its hue, and brightness at 100 lifts it
        // toward white, giving the light red expected at x = 25.
        assertColor(0xFFFF8080, saved.getPixel(25, 50)); // red, brighter, no sepia
    }

    @Test
    public void textAndStickersAreAddedMovedTurnedAndRemoved() throws Exception {
        open();
        menu(9); // text
        ((TextView) act.findViewById(R.id.text_et)).setText("Hi");
        // OK adds the text as a new overlay, selects it and hands control to the text part helper,
        // as the two asserts below check.
        click(R.id.text_ok_btn);
        Overlay text = helper.selectedOverlay;
        assertTrue(text instanceof com.velsavex.corephoto.h.e.TextOverlay);
        assertTrue(helper.curPartHelper instanceof com.velsavex.corephoto.d.c.TextPartHelper);

        // moved with a finger
        float cx = surface.getWidth() / 2f, cy = surface.getHeight() / 2f;
        // The new text sits at the surface's centre, so a down there grabs it, and a 20 px move
        // shifts its offset by the same 20 px.
        touch(surface, MotionEvent.ACTION_DOWN, cx, cy);
        touch(surface, MotionEvent.ACTION_MOVE, cx + 20, cy);
        assertEquals(20, text.getOffsetX(), 0.5f);
        // the handle scales it by 1.5 and turns it a quarter
        int[] at = new int[2];
        // The handle's touches are given in screen coordinates: the surface's on-screen position
        // plus the text's centre after the move, (cx + 20, cy).
        surface.getLocationOnScreen(at);
        float x = at[0] + cx + 20, y = at[1] + cy;
        float scale = text.getScaleX();
        // The drag goes from 30 px right of the centre to 45 px below it. The distance grows from
        // 30 to 45, a factor of 1.5, and the direction turns from 0 to 90 degrees, which is pi/2.
        touch(helper.rotateHandler, MotionEvent.ACTION_DOWN, x + 30, y);
        touch(helper.rotateHandler, MotionEvent.ACTION_MOVE, x, y + 45);
        assertEquals(1.5f * scale, text.getScaleX(), 0.01f);
        assertEquals(Math.PI / 2, text.getAngle(), 0.01f);
        // A down on the remove handle deletes the selected text, which empties the surface's
        // private texts list.
        touch(helper.removeHandler, MotionEvent.ACTION_DOWN, 0, 0);
        assertTrue(((List) ReflectionHelpers.getField(surface, "texts")).isEmpty());
        act.onBackPressed();
        idle();

        // Ten stickers are added from grid items 1, 2, 0, 1, 2, 0 and so on (n % 3). After each
        // one the count equals n, and back returns to the main menu so the sticker entry can be
        // chosen again.
        for (int n = 1; n <= 10; n++) {
            menu(8); // sticker
            gridItem(R.id.sticker_gv, n % 3);
            assertEquals(n, surface.getStickerCount());
            act.onBackPressed(); // back to the editor's menu
            idle();
        }
        // An eleventh try shows the limit toast and opens no sticker grid.
        menu(8);
        assertEquals(act.getString(R.string.str_max_sticker), ShadowToast.getTextOfLatestToast());
        assertNull(act.findViewById(R.id.sticker_gv));
    }

    @Test
    public void randomChangesTheChosenOpsAndBackUnwinds() throws Exception {
        // With the random set holding only the value "1", random clicks are expected to change the
        // frame and leave the effect as it was.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putStringSet("pref_random_operations", Collections.singleton("1")).commit();
        open();
        Object effect = helper.curEffect, frame = helper.curFrame;
        boolean changed = false;
        // One random pick may land on the frame already shown, so twenty clicks are made and a
        // single change anywhere is enough.
        for (int n = 0; n < 20; n++) {
            click(R.id.action_random);
            changed |= helper.curFrame != frame;
        }
        assertTrue(changed);
        assertSame(effect, helper.curEffect);

        // Back from a panel removes its grid. Back from more edit returns control to the helper
        // itself and does not finish the screen.
        menu(0); // the effect panel
        act.onBackPressed();
        idle();
        assertNull(act.findViewById(R.id.ops_gv));
        menu(5); // more edit
        act.onBackPressed();
        idle();
        assertSame(helper, helper.curPartHelper);
        assertFalse(act.isFinishing());
        // Cancel finishes the screen without writing the output file.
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
        // The intent the editor started is replayed into a real settings activity so that its
        // preference fragment can be inspected.
        BaseSettingsActivity settings = (BaseSettingsActivity) Robolectric.buildActivity(com.velsavex.photolib.EditorAndCameraSettingsActivity.class, next).setup().get();
        PreferenceFragment frag = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_fl);
        assertEquals(3, frag.getPreferenceScreen().getPreferenceCount()); // each one read by the code
        MultiSelectListPreference ops = (MultiSelectListPreference) frag.findPreference("pref_random_operations");
        assertNotNull(ops);
        // A set of just "10" comes back unchanged from getRandomOpsValueSet.
        ops.setValues(new HashSet<>(Collections.singleton("10")));
        assertEquals(Collections.singleton("10"), BaseSettingsActivity.getRandomOpsValueSet(11, settings));

        // back in the editor, the photo and the menus show again
        ctl.pause().resume();
        // Pausing and resuming must bring the preview and the menus back to full alpha, with the
        // surface still inside the preview layout.
        View preview = act.findViewById(R.id.preview_rl);
        waitFor(() -> preview.getAlpha() == 1f && act.findViewById(R.id.menus_ll).getAlpha() == 1f);
        assertSame(preview, surface.getParent());
    }
}

/*
 * Checks the collage flow of the photo picker: each collage button starts its editor with the
 * selected photos, in a set order, in the INTENT_PATHS extra. The template screen must lead
 * through the picker to the editor it chose. The content provider registered before each test
 * gives the picker its photos from Media.paths.
 */
package com.velsavex.photolib;

import static com.velsavex.corephoto.MultiPhotoSelectorActivityTest.open;
import static com.velsavex.corephoto.MultiPhotoSelectorActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velsavex.corephoto.MultiPhotoSelectorActivityTest.Media;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollagePickerTest {
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** Clicks button on from and checks that editor is started next with paths. */
    private static void assertOpens(Class<?> editor, Activity from, int button, String... paths) {
        // Clicks the button, then reads the intent the activity asked to start, comparing both the
        // target class and the exact order of the paths.
        from.findViewById(button).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(editor.getName(), next.getComponent().getClassName());
        assertArrayEquals(paths, next.getStringArrayExtra("INTENT_PATHS"));
    }

    @Test
    public void collageButtonsOpenTheirEditorCurveUpToSix() {
        String[] shown = Media.paths;
        // Media.paths is static and shared with other tests, so it is swapped for seven paths here
        // and restored in the finally block even when an assertion fails.
        Media.paths = new String[7];
        for (int i = 0; i < 7; i++)
            Media.paths[i] = "/sdcard/C/" + i + ".jpg";
        try {
            MultiPhotoSelectorActivity picker = open(MultiPhotoSelectorActivity.class, new Intent("ACTION_MULTIPLE_PICK_FOR_COLLAGE"));
            tap(picker, 0);
            tap(picker, 1);
            // After the taps on items 0, 1 and 0, every editor expects 1.jpg before 0.jpg, not the
            // grid's order.
            tap(picker, 0);
            assertTrue(picker.findViewById(R.id.btn_curve_collage).isShown());
            assertOpens(CollageDEditorActivity.class, picker, R.id.btn_grid_collage, "/sdcard/C/1.jpg", "/sdcard/C/0.jpg");
            assertOpens(CollageSEditorActivity.class, picker, R.id.btn_curve_collage, "/sdcard/C/1.jpg", "/sdcard/C/0.jpg");
            assertOpens(CollageFEditorActivity.class, picker, R.id.btn_free_collage, "/sdcard/C/1.jpg", "/sdcard/C/0.jpg");
            for (int i = 2; i < 7; i++)
                tap(picker, i);
            // With all seven selected, the curve button starts the grid editor instead, so the
            // curve editor is reached only with up to six photos.
            assertOpens(CollageDEditorActivity.class, picker, R.id.btn_curve_collage,
                    "/sdcard/C/1.jpg", "/sdcard/C/0.jpg", "/sdcard/C/2.jpg", "/sdcard/C/3.jpg", "/sdcard/C/4.jpg", "/sdcard/C/5.jpg", "/sdcard/C/6.jpg");
        } finally {
            Media.paths = shown;
        }
    }

    @Test
    public void aTemplateLeadsThroughThePickerToItsEditor() {
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        for (int id : new int[]{R.id.btn_grid_collage, R.id.btn_curve_collage, R.id.btn_free_collage})
            assertTrue(templates.findViewById(id).isShown());
        // Choosing the curve template starts the picker; the picker's OK button then opens the
        // curve editor with the two selected default paths.
        templates.findViewById(R.id.btn_curve_collage).performClick();
        Intent pick = shadowOf(templates).getNextStartedActivity();
        assertEquals(MultiPhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
        MultiPhotoSelectorActivity picker = open(MultiPhotoSelectorActivity.class, pick);
        tap(picker, 0);
        tap(picker, 1);
        tap(picker, 0);
        assertOpens(CollageSEditorActivity.class, picker, R.id.btn_ok, "/sdcard/DCIM/Cam/2.jpg", "/sdcard/DCIM/Cam/3.jpg");
    }
}

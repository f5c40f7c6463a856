/*
 * Drives each feature camera through CameraTestBase's helpers: open a screen, often through
 * splash, choose an option, capture, and check pixels of the saved photo or the intent started
 * next. Where a camera needs a second photo, onActivityResult is called reflectively to hand it
 * back without running the picker.
 */
package com.velsavex.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.velsavex.corephoto.CameraTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class FeatureCamerasTest extends CameraTestBase {

    @Test
    public void mirrorCameraMirrorsTheFrame() throws Exception {
        open(splash(com.velsavex.mirrorphoto.MirrorCameraActivity.class));
        click(R.id.camera_r1_btn);
        gridItem(1); // the right half over the left
        Bitmap saved = capturedPhoto();
        assertColor(Color.GREEN, saved.getPixel(50, 50));
        assertColor(Color.GREEN, saved.getPixel(150, 50));
    }

    @Test
    public void mirrorCameraFullAfterAnotherSizeShowsAndSavesTheWholeFrame() throws Exception {
        open(splash(com.velsavex.mirrorphoto.MirrorCameraActivity.class));
        click(R.id.camera_resolution_btn);
        // A non-Full size is chosen and captured first, so the checks below show that returning to
        // Full resets both the preview and the saved photo.
        pick(R.id.operations_ll, 5); // 9:16
        capturedPhoto();
        click(R.id.camera_resolution_btn);
        pick(R.id.operations_ll, 0); // Full
        ViewGroup.LayoutParams lp = surface.getLayoutParams();
        // In Full the surface is laid out twice as wide as it is high, and the saved photo keeps
        // the same 2:1 shape.
        assertEquals(lp.width, 2 * lp.height);
        Bitmap saved = capturedPhoto();
        assertEquals(saved.getWidth(), 2 * saved.getHeight());
    }

    @Test
    public void blenderCameraBlendsThePickedPhotoInsideTheMask() throws Exception {
        open(splash(BlenderCameraActivity.class));
        // Opening the blender camera starts the picker at once to ask for the photo to blend.
        assertEquals(MultiPhotoSelectorActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        Intent picked = new Intent().putExtra("INTENT_PATHS", new String[]{photo("blue", 10, 10, Color.BLUE)});
        // Delivers the blue photo as if the picker had returned it, with request code 1002 and
        // RESULT_OK.
        ReflectionHelpers.callInstanceMethod(act, "onActivityResult", ClassParameter.from(int.class, 1002),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, picked));
        Bitmap saved = capturedPhoto();
        assertColor(0xFF800080, saved.getPixel(70, 50)); // inside the circle, half of each
        assertColor(Color.RED, saved.getPixel(10, 50)); // outside it
    }

    @Test
    public void blurCameraFitsTheFrameOnItsBlurredCopy() throws Exception {
        open(new Intent(app, BlurCameraActivity.class));
        Bitmap saved = capturedPhoto();
        // The blur camera saves a square: the frame's colours sit across the middle row and a
        // blurred mix fills the area above.
        assertEquals(saved.getWidth(), saved.getHeight());
        assertColor(Color.RED, saved.getPixel(25, 50));
        assertColor(Color.GREEN, saved.getPixel(75, 50));
        assertColor(0xFF808000, saved.getPixel(50, 10)); // above the frame: red and green blurred together
    }

    @Test
    public void collageCameraFillsTheCellsThenOpensTheCollageEditor() throws Exception {
        open(splash(CollageGCameraActivity.class));
        // Each capture waits for process_tv to be hidden before the next click, so the four shots
        // are taken one after another; after the fourth, the grid collage editor is started.
        for (int n = 0; n < 4; n++) {
            click(R.id.camera_capture_btn);
            waitFor(() -> act.findViewById(R.id.process_tv).getVisibility() == View.GONE);
        }
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CollageDEditorActivity.class.getName(), next.getComponent().getClassName());
        String[] paths = next.getStringArrayExtra("INTENT_PATHS");
        assertEquals(4, paths.length);
        for (String path : paths) {
            assertColor(Color.RED, decode(path).getPixel(25, 50));
        }
    }

    @Test
    public void collageCameraOffersNoSize() throws Exception {
        open(splash(CollageGCameraActivity.class));
        assertEquals(View.GONE, act.findViewById(R.id.camera_resolution_btn).getVisibility());
    }

    @Test
    public void filtersCameraOpensOnTheEffects() throws Exception {
        open(new Intent(app, FiltersCameraActivity.class));
        gridItem(7); // invert
        assertColor(Color.CYAN, capturedPhoto().getPixel(50, 50));
    }

    @Test
    public void shapeCameraShowsTheEffectInsideTheChosenShape() throws Exception {
        open(splash(ShapeCameraActivity.class));
        click(R.id.camera_r1_btn);
        pick(R.id.operations_ll, 1); // hearts
        gridItem(0);
        // Choosing item 0 of the hearts category stores 1000 as PREF_SHAPE_ID in the shared
        // preferences.
        assertEquals(1000, com.velsavex.corephoto.g.PrefUtils.getInstance().getInt("PREF_SHAPE_ID", 0));
        Bitmap saved = capturedPhoto();
        assertColor(0xFF4C4C4C, saved.getPixel(80, 50)); // mono inside the heart
        assertColor(Color.RED, saved.getPixel(10, 50)); // plain outside
    }

    @Test
    public void shapeCameraBringsBackEachCategorysShape() throws Exception {
        // For each of the five categories, item 2 is chosen and the shown bitmap kept; a freshly
        // opened activity must then show the same bitmap, so the choice outlives the activity.
        for (int cat = 0; cat < 5; cat++) {
            open(new Intent(app, ShapeCameraActivity.class));
            click(R.id.camera_r1_btn);
            pick(R.id.operations_ll, cat); // basic, hearts, flowers, cool, animals
            gridItem(2);
            Bitmap chosen = shown();
            ctl.pause().stop().destroy();
            open(new Intent(app, ShapeCameraActivity.class));
            assertTrue("category " + cat, chosen.sameAs(shown()));
            ctl.pause().stop().destroy();
        }
    }
}

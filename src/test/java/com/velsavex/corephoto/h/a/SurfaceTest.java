/*
 * Renders photos through the editor, shape and camera surfaces and checks pixels of the results.
 * Listener keeps the surface callbacks in volatile fields so that writes from any thread are seen
 * by await, which polls a condition while idling the main looper, for up to ten seconds. Each
 * render keeps one order: attach to a laid-out screen and wait for creation, load the photo and
 * wait for the view to be ready, set the operations, then call renderResult and wait for
 * onImageReady.
 */
package com.velsavex.corephoto.h.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.velsavex.corephoto.h.ShapeEditorSurface;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.e.a.Overlay;
import com.velsavex.corephoto.h.e.StickerOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurfaceTest {

    /** Records what a surface reports. */
    static class Listener implements com.velsavex.corephoto.h.c.SurfaceListener {
        /**
         * Set by the creation and view-ready callbacks; attach and render wait on these.
         */
        volatile boolean created, viewReady;
        /**
         * The last rendered bitmap; a test sets it back to null before rendering again, so that
         * the next await waits for the new image.
         */
        volatile Bitmap image;

        public void onSurfaceCreatedStarts() {
        }

        public void onSurfaceCreated() {
            created = true;
        }

        public void onSurfaceCreatedEnds() {
        }

        public void onViewReady() {
            viewReady = true;
        }

        public void onImageReady(Bitmap bitmap) {
            image = bitmap;
        }

        public void onOverlaySelect(Overlay overlay) {
        }

        public void onOverlayMove(Overlay overlay) {
        }

        public void onOverlayRemoved(Overlay overlay) {
        }
    }

    interface Condition {
        boolean met();
    }

    /**
     * Fails once 10 seconds pass. Idling the main looper between checks runs posted callbacks, and
     * the 5 ms sleep leaves time to any other thread.
     */
    static void await(Condition c) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!c.met()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Writes a w x h PNG of one colour to a temp file and returns its absolute path.
     */
    static String photoFile(int w, int h, int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Puts the surface on a screen at the given size; it reports its creation once laid out. */
    static void attach(BaseSurface surface, Listener l, int w, int h) throws Exception {
        // Only a surface without a parent is put on a new activity, so a surface attached earlier
        // is not attached twice; the wait for created still runs and returns at once.
        if (surface.getParent() == null) {
            Robolectric.buildActivity(Activity.class).setup().get().setContentView(surface, new ViewGroup.LayoutParams(w, h));
        }
        await(() -> l.created);
    }

    /** Loads the photo into a laid-out surface, then renders it with renderResult(). */
    static Bitmap render(EditorSurface surface, Listener l, String photo, int viewW, int viewH, Operation... ops) throws Exception {
        attach(surface, l, viewW, viewH);
        surface.loadPhotos(photo);
        await(() -> l.viewReady);
        surface.setOperation(ops);
        surface.renderResult();
        await(() -> l.image != null);
        return l.image;
    }

    /**
     * Checks all four channels, at shifts 0, 8, 16 and 24 (blue, green, red, alpha), each to
     * within 2.
     */
    static void assertColor(int expected, int actual) {
        for (int shift = 0; shift <= 24; shift += 8) {
            assertEquals("channel " + shift + " of " + Integer.toHexString(actual),
                    (expected >>> shift) & 0xff, (actual >>> shift) & 0xff, 2);
        }
    }

    @Test
    public void effectChangesPixelsAsItsMatrixSaysAtTheSplitStrength() throws Exception {
        Listener l = new Listener();
        EditorSurface surface = new EditorSurface(RuntimeEnvironment.getApplication(), l);
        List effects = com.velsavex.corephoto.g.OperationUtils.getEffects(false);
        String photo = photoFile(40, 30, Color.rgb(200, 100, 50));

        // effect 2 is sepia: R = .393r + .769g + .189b, G = .349r + .686g + .168b, B = .272r + .534g + .131b
        Bitmap out = render(surface, l, photo, 80, 60, (Operation) effects.get(2));
        // The output keeps the photo's width of 40, not the view's 80.
        assertEquals(40, out.getWidth());
        // The matrix on (200, 100, 50): R = 78.6 + 76.9 + 9.45 ≈ 165, G = 69.8 + 68.6 + 8.4 ≈ 147,
        // B = 54.4 + 53.4 + 6.55 ≈ 114.
        assertColor(Color.rgb(165, 147, 114), out.getPixel(20, 15));

        // half strength is halfway between the photo and the effect
        l.image = null;
        // The image is cleared first so that the await below sees only the new render.
        surface.setSplitV(0.5f);
        surface.renderResult();
        await(() -> l.image != null);
        // Halfway between photo and sepia: (200 + 165) / 2 = 182.5, (100 + 147) / 2 = 123.5, (50 +
        // 114) / 2 = 82, which is 182, 123, 82 within the tolerance of 2.
        assertColor(Color.rgb(182, 123, 82), l.image.getPixel(20, 15));
    }

    @Test
    public void frameAndShapeMaskShowInTheRenderedBitmap() throws Exception {
        Listener l = new Listener();
        ShapeEditorSurface surface = new ShapeEditorSurface(RuntimeEnvironment.getApplication(), l);
        List frames = com.velsavex.corephoto.g.OperationUtils.getFrames(RuntimeEnvironment.getApplication().getAssets());
        List shapes = com.velsavex.corephoto.g.OperationUtils.getShapes("basic/", 27, 0, true);
        String photo = photoFile(100, 100, Color.rgb(10, 120, 30));

        // basic shape 1 is a circle of radius 0.9; frame 3 a solid border of 0.095 of the side
        Bitmap out = render(surface, l, photo, 100, 100, (Operation) frames.get(3), (Operation) shapes.get(0));
        // The centre lies inside the circle, so it keeps the photo's colour.
        assertColor(Color.rgb(10, 120, 30), out.getPixel(50, 50));
        // (15, 15) is 35·√2 ≈ 49.5 px from the centre and beyond the border's 9.5 px (0.095 ×
        // 100), so it shows the white the shape leaves, not the photo.
        assertColor(Color.WHITE, out.getPixel(15, 15));
        Bitmap frame = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("frames/frame_3.png"));
        // (2, 50) lies in the border on the left edge, and it is compared with a pixel near the
        // left edge of the frame asset itself.
        assertColor(frame.getPixel(5, 128), out.getPixel(2, 50));
    }

    @Test
    public void overlayKeepsPositionScaleAndAngleThroughARender() throws Exception {
        Listener l = new Listener();
        EditorSurface surface = new EditorSurface(RuntimeEnvironment.getApplication(), l);
        Bitmap bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bmp).drawRect(0, 0, 5, 10, red);
        String photo = photoFile(400, 200, Color.WHITE);
        // Attached before the sticker is added; render's own attach then finds a parent and only
        // waits.
        attach(surface, l, 200, 100);
        Overlay sticker = new StickerOverlay(bmp);
        surface.addOverlay(sticker);
        // In view pixels the sticker's centre is the view's centre (100, 50) plus the offset,
        // (130, 40); doubled for the 400x200 output that is (260, 80).
        sticker.setOffset(30, -10);
        // Scale 2 makes the 10 px bitmap 20 px in the view and 40 px in the output, so it spans x
        // 240 to 280 and y 60 to 100.
        sticker.setScaleX(2);
        sticker.setScaleY(2);
        sticker.setAngle((float) (Math.PI / 2));

        // the output is twice the view: the sticker is 40 px, centred at (260, 80), red half on top
        Bitmap out = render(surface, l, photo, 200, 100);
        // Ten px above and below the centre fall in the red and blue halves.
        assertColor(Color.RED, out.getPixel(260, 70));
        assertColor(Color.BLUE, out.getPixel(260, 90));
        // y = 55 and x = 235 lie just outside the 40 px square, on the white photo.
        assertColor(Color.WHITE, out.getPixel(260, 55));
        assertColor(Color.WHITE, out.getPixel(235, 80));
    }

    @Test
    public void cameraCapturesTheLastFrameTurnedUprightWithTheOperations() throws Exception {
        // A back camera mounted at 90 degrees, which the capture must undo by turning the frame.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        com.velsavex.corephoto.g.PrefUtils.init(RuntimeEnvironment.getApplication());
        Listener l = new Listener();
        CameraSurface surface = new CameraSurface(RuntimeEnvironment.getApplication(), l);
        attach(surface, l, 40, 80);
        surface.onResume();
        Camera camera = surface.getCamera();
        Camera.Parameters params = camera.getParameters();
        // A 4x2 preview makes the 12-byte buffer below one NV21 frame: 8 luma bytes, then 4 chroma
        // bytes.
        params.setPreviewSize(4, 2);
        camera.setParameters(params);
        surface.setOperation((Operation) com.velsavex.corephoto.g.OperationUtils.getEffects(false).get(7)); // invert

        // NV21 4x2: Y rows, then V,U per 2x2 block; the left block is red, the right one green
        shadowOf(camera).invokePreviewCallback(new byte[]{81, 81, (byte) 145, (byte) 145, 81, 81, (byte) 145, (byte) 145,
                (byte) 240, 90, 34, 54});
        // The first preview frame alone makes the surface report the view as ready.
        assertTrue(l.viewReady);
        surface.renderResult();
        await(() -> l.image != null);

        // turned 90 degrees clockwise: 2 wide, 4 high, the left block on top; inverted
        assertEquals(2, l.image.getWidth());
        assertEquals(4, l.image.getHeight());
        assertColor(Color.CYAN, l.image.getPixel(0, 0));
        assertColor(Color.MAGENTA, l.image.getPixel(1, 3));
    }
}

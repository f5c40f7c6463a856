/*
 * Covers the screens around a saved photo: the preview with its Instagram share and done, the
 * save-folder gallery, the pager's share, set as, edit and delete, both crop modes, and the
 * editor's round trip through crop. Test photos are JPEGs written by photo, with a known colour
 * for each half and a chosen modified time. Colour checks use loose thresholds. Work the screens
 * post to the main looper is run with idle, or with waitFor where a result arrives later.
 */
package com.velsavex.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SavedPhotosTest {

    /** A w x h JPEG, its left half `left` and right half `right`, modified at `time`. */
    private static File photo(File dir, String name, int w, int h, int left, int right, long time) throws Exception {
        // The whole bitmap takes the right colour first. A clip to the left half (w / 2, rounded
        // down) then lets drawColor paint only that half; for 80 by 40, the left half is x 0..39.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(right);
        Canvas c = new Canvas(b);
        c.clipRect(0, 0, w / 2, h);
        c.drawColor(left);
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        // Quality 100 keeps each half near its colour, though JPEG still shifts the channels a
        // little.
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        // The modified time, in milliseconds since the epoch, sets the newest-first order the
        // gallery test expects.
        f.setLastModified(time);
        return f;
    }

    private static File saveFolder() {
        // ActivityUtils is initialised with an unstarted Activity before getInstance, so the save
        // folder is known without opening any screen.
        com.velsavex.corephoto.g.ActivityUtils.init(Robolectric.buildActivity(Activity.class).get());
        return com.velsavex.corephoto.g.ActivityUtils.getInstance().getSaveDir();
    }

    private static boolean isRed(int c) {
        // Thresholds rather than exact values, because JPEG moves channel values. Red needs a red
        // channel over 200 and a blue channel under 60; isBlue is the mirror of this.
        return Color.red(c) > 200 && Color.blue(c) < 60;
    }

    private static boolean isBlue(int c) {
        return Color.blue(c) > 200 && Color.red(c) < 60;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewShowsPhotoSharesToInstagramAndDoneFinishesChain() throws Exception {
        File f = photo(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg", 80, 40, Color.RED, Color.RED, 1000);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.Share");
        pm.addActivityIfNotPresent(instagram);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        pm.addIntentFilterForActivity(instagram, send);

        BasePhotoPreviewActivity preview = Robolectric.buildActivity(com.velsavex.photolib.PhotoPreviewActivity.class, new Intent().putExtra("INTENT_OUT_PATH", f.getPath())).setup().get();
        ImageView iv = preview.findViewById(R.id.photo_iv);
        // The centre of the 80 by 40 photo, at (40, 20), must be red in the shown bitmap.
        assertTrue(isRed(((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(40, 20)));

        preview.findViewById(R.id.btn_instagram).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals(Uri.fromFile(f), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Done returns RESULT_OK with INTENT_DONE_TO_FINISH set. The crop test shows this flag
        // being passed back along the chain.
        shadowOf(preview).clickMenuItem(R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("INTENT_DONE_TO_FINISH", false));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void galleryListsNewestFirstAndTapOpensPagerThere() throws Exception {
        File dir = saveFolder();
        // Modified times of 1e12 and 2e12 ms make new.jpg the newer one, so it must come first
        // even though old.jpg was written first.
        File old = photo(dir, "old.jpg", 60, 60, Color.BLUE, Color.BLUE, 1000000000000L);
        File newest = photo(dir, "new.jpg", 60, 60, Color.RED, Color.RED, 2000000000000L);

        BaseGalleryActivity gallery = Robolectric.buildActivity(com.velsavex.photolib.GalleryActivity.class).setup().get();
        idle();
        assertEquals(Arrays.asList(newest, old), gallery.filesWithAd);
        ImageView first = (ImageView) gallery.photoGv.getChildAt(0);
        assertTrue(isRed(((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(10, 10)));

        // Clicking position 0 starts the pager, and a pager built from that very intent must show
        // the newest photo.
        gallery.photoGv.performItemClick(first, 0, 0);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(com.velsavex.photolib.PhotoActivity.class.getName(), open.getComponent().getClassName());
        PhotoActivity pager = Robolectric.buildActivity(com.velsavex.photolib.PhotoActivity.class, open).setup().get();
        assertEquals(newest, pager.photoFile);
    }

    @Test
    public void pagerSwipeSharesNewPageSetAsEditAndDeleteAfterAsking() throws Exception {
        File dir = saveFolder();
        File old = photo(dir, "old.jpg", 60, 60, Color.BLUE, Color.BLUE, 1000000000000L);
        photo(dir, "new.jpg", 60, 60, Color.RED, Color.RED, 2000000000000L);
        PhotoActivity pager = Robolectric.buildActivity(com.velsavex.photolib.PhotoActivity.class,
                new Intent().putExtra("INTENT_POSITION", 0)).setup().get();
        idle();

        // Page 1 is old.jpg. Turning to it must update both the current file and the share intent.
        pager.vPager.setCurrentItem(1);
        assertEquals(old, pager.photoFile);
        assertEquals(Uri.fromFile(old), pager.shareIntent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Set as goes through a chooser whose wrapped intent attaches old.jpg's uri.
        shadowOf(pager).clickMenuItem(R.id.btn_set_as);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(Uri.fromFile(old), setAs.getData());

        // The default editor gets old.jpg as both input and output, so an edit overwrites the
        // photo in place.
        pager.findViewById(R.id.btn_editor_default).performClick();
        Intent edit = shadowOf(pager).getNextStartedActivity();
        assertEquals(pager.getString(R.string.activity_photo_editor), edit.getComponent().getClassName());
        assertEquals(old.getPath(), edit.getStringArrayExtra("INTENT_PATHS")[0]);
        assertEquals(old.getPath(), edit.getStringExtra("INTENT_OUT_PATH"));

        // Registers PhotoHandOverTest's media provider for the authority media before the delete,
        // so content calls to that authority have a provider.
        Robolectric.setupContentProvider(com.velsavex.corephoto.g.PhotoHandOverTest.MediaProvider.class, "media");
        shadowOf(pager).clickMenuItem(R.id.btn_delete);
        // Nothing is deleted until the dialog's positive button is pressed. After that the file is
        // gone, the gallery is flagged to refresh, and the pager closes.
        assertTrue(old.exists());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(old.exists());
        assertTrue(BaseGalleryActivity.shouldRefresh);
        assertTrue(pager.isFinishing());
    }

    @Test
    public void cropOfRotatedPhotoWritesRatioOrOpensPreviewAndCancelWritesNothing() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The input is 200 by 100, red on the left and blue on the right, so a rotation shows in
        // where the colours land.
        File in = photo(dir, "in.jpg", 200, 100, Color.RED, Color.BLUE, 1000);
        File out = new File(dir, "out.jpg");
        Intent intent = new Intent().putExtra("INTENT_IN_PATH", in.getPath()).putExtra("INTENT_OUT_PATH", out.getPath());

        // Cancel returns RESULT_CANCELED and writes nothing to out.
        PhotoCropActivity cancel = Robolectric.buildActivity(com.velsavex.photolib.PhotoCropActivity.class, intent).setup().get();
        cancel.findViewById(R.id.action_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
        assertFalse(out.exists());

        // face mode: the crop goes to INTENT_OUT_PATH; where it can't be written, the screen stays and crops again
        assertTrue(out.mkdir());
        // With a directory at out, the JPEG cannot be written there. Deleting that directory
        // before the second done lets that save succeed.
        PhotoCropActivity crop = Robolectric.buildActivity(com.velsavex.photolib.PhotoCropActivity.class, intent).setup().get();
        crop.findViewById(R.id.action_done).performClick();
        assertFalse(crop.isFinishing());
        assertEquals(crop.getString(R.string.txt_photo_not_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(out.delete());
        // After rotating, the photo stands 100 by 200. A 4:3 crop of it must still come out at
        // 4:3, within 0.02 to allow for integer sizes.
        crop.findViewById(R.id.action_rotate).performClick();
        crop.findViewById(R.id.r4_3_iv).performClick();
        crop.findViewById(R.id.action_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap result = BitmapFactory.decodeFile(out.getPath());
        assertEquals(4 / 3f, (float) result.getWidth() / result.getHeight(), 0.02f);
        // Turned a quarter clockwise, the red left half is now on top.
        assertTrue(isRed(result.getPixel(result.getWidth() / 2, 5)));
        // The bottom edge is blue, from the former right half.
        assertTrue(isBlue(result.getPixel(result.getWidth() / 2, result.getHeight() - 5)));

        // default mode: a new photo in the save folder, shown by the preview, whose done closes the crop too
        crop = Robolectric.buildActivity(com.velsavex.photolib.PhotoCropActivity.class,
                new Intent().putExtra("INTENT_IN_PATH", in.getPath())).setup().get();
        crop.findViewById(R.id.r4_3_iv).performClick();
        crop.findViewById(R.id.action_done).performClick();
        Intent preview = shadowOf(crop).getNextStartedActivity();
        assertEquals(com.velsavex.photolib.PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("INTENT_OUT_PATH"));
        assertEquals(com.velsavex.corephoto.g.ActivityUtils.getInstance().getSaveDir(), saved.getParentFile());
        result = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(4 / 3f, (float) result.getWidth() / result.getHeight(), 0.02f);
        // The preview's result is fed back by hand. The crop must pass INTENT_DONE_TO_FINISH on in
        // its own result and finish.
        shadowOf(crop).receiveResult(preview, Activity.RESULT_OK, new Intent().putExtra("INTENT_DONE_TO_FINISH", true));
        assertTrue(shadowOf(crop).getResultIntent().getBooleanExtra("INTENT_DONE_TO_FINISH", false));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void editorCropReturnsCropJpgAndEditorShowsIt() throws Exception {
        File in = photo(RuntimeEnvironment.getApplication().getCacheDir(), "in.jpg", 200, 100, Color.RED, Color.BLUE, 1000);
        // The editor gets one 200 by 100 photo, so its surface ratio starts at 2.
        SecondaryHelperHost editor = Robolectric.buildActivity(SecondaryHelperHost.class,
                new Intent().putExtra("INTENT_PATHS", new String[]{in.getPath()})).setup().get();
        // helper is a private field read by reflection. Its surface view is where the loaded
        // photo's width-to-height ratio is read.
        com.velsavex.corephoto.d.a.BaseEditorHelper helper = ReflectionHelpers.getField(editor, "helper");
        com.velsavex.corephoto.h.a.EditorSurface surface = (com.velsavex.corephoto.h.a.EditorSurface) helper.mSurfaceView;
        ViewGroup menus = editor.findViewById(R.id.menus_ll);
        // the photo is loaded and the menu bar (a scroll view of items) shown
        waitFor(() -> surface.getWhRatio() == 2f && menus.getChildAt(menus.getChildCount() - 1) instanceof ViewGroup);
        ((ViewGroup) ((ViewGroup) menus.getChildAt(menus.getChildCount() - 1)).getChildAt(0)).getChildAt(7).performClick(); // crop
        idle();

        // The editor points the crop at .crop.jpg in its cache dir, and the 1:1 crop written there
        // is handed back.
        Intent cropIntent = shadowOf(editor).getNextStartedActivity();
        PhotoCropActivity crop = Robolectric.buildActivity(com.velsavex.photolib.PhotoCropActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.r1_1_iv).performClick();
        crop.findViewById(R.id.action_done).performClick();
        File cropped = new File(editor.getCacheDir(), ".crop.jpg");
        assertEquals(cropped.getPath(), cropIntent.getStringExtra("INTENT_OUT_PATH"));

        // The crop's own result code is passed back with no data. The editor must then reload from
        // .crop.jpg, which turns its ratio to 1, and use that file as its first input path.
        shadowOf(editor).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
        waitFor(() -> surface.getWhRatio() == 1f);
        assertEquals(cropped.getPath(), helper.inputPaths.get(0));
    }

    /**
     * Polls done up to 100 times. Each round runs main-looper work due within the next 100 ms,
     * then sleeps 20 ms of real time so work on other threads can progress. If done is still false
     * after that, the final assertTrue fails the test.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int n = 0; n < 100 && !done.call(); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }
}

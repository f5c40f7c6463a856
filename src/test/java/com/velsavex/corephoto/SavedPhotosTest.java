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
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavedPhotosTest {

    /** A w x h JPEG, its left half `left` and right half `right`, modified at `time`. */
    private static File photo(File dir, String name, int w, int h, int left, int right, long time) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(right);
        Canvas c = new Canvas(b);
        c.clipRect(0, 0, w / 2, h);
        c.drawColor(left);
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        f.setLastModified(time);
        return f;
    }

    private static File saveFolder() {
        com.velsavex.corephoto.g.a.a(Robolectric.buildActivity(Activity.class).get());
        return com.velsavex.corephoto.g.a.a().b();
    }

    private static boolean isRed(int c) {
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

        ao preview = Robolectric.buildActivity(ao.class, new Intent().putExtra("INTENT_OUT_PATH", f.getPath())).setup().get();
        ImageView iv = preview.findViewById(R.id.photo_iv);
        assertTrue(isRed(((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(40, 20)));

        preview.findViewById(R.id.btn_instagram).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals(Uri.fromFile(f), share.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(preview).clickMenuItem(R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("INTENT_DONE_TO_FINISH", false));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void galleryListsNewestFirstAndTapOpensPagerThere() throws Exception {
        File dir = saveFolder();
        File old = photo(dir, "old.jpg", 60, 60, Color.BLUE, Color.BLUE, 1000000000000L);
        File newest = photo(dir, "new.jpg", 60, 60, Color.RED, Color.RED, 2000000000000L);

        u_2 gallery = Robolectric.buildActivity(u_2.class).setup().get();
        idle();
        assertEquals(Arrays.asList(newest, old), gallery.filesWithAd);
        ImageView first = (ImageView) gallery.photoGv.getChildAt(0);
        assertTrue(isRed(((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(10, 10)));

        gallery.photoGv.performItemClick(first, 0, 0);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        PhotoActivity pager = Robolectric.buildActivity(PhotoActivity.class, open).setup().get();
        assertEquals(newest, pager.photoFile);
    }

    @Test
    public void pagerSwipeSharesNewPageSetAsAndDeleteAfterAsking() throws Exception {
        File dir = saveFolder();
        File old = photo(dir, "old.jpg", 60, 60, Color.BLUE, Color.BLUE, 1000000000000L);
        photo(dir, "new.jpg", 60, 60, Color.RED, Color.RED, 2000000000000L);
        PhotoActivity pager = Robolectric.buildActivity(PhotoActivity.class,
                new Intent().putExtra("INTENT_POSITION", 0)).setup().get();
        idle();

        pager.vPager.setCurrentItem(1);
        assertEquals(old, pager.photoFile);
        assertEquals(Uri.fromFile(old), pager.shareIntent.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(pager).clickMenuItem(R.id.btn_set_as);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(Uri.fromFile(old), setAs.getData());

        Robolectric.setupContentProvider(com.velsavex.corephoto.g.PhotoHandOverTest.MediaProvider.class, "media");
        shadowOf(pager).clickMenuItem(R.id.btn_delete);
        assertTrue(old.exists());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(old.exists());
        assertTrue(u_2.shouldRefresh);
        assertTrue(pager.isFinishing());
    }

    @Test
    public void cropOfRotatedPhotoWritesRatioAndCancelWritesNothing() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File in = photo(dir, "in.jpg", 200, 100, Color.RED, Color.BLUE, 1000);
        File out = new File(dir, "out.jpg");
        Intent intent = new Intent().putExtra("INTENT_IN_PATH", in.getPath()).putExtra("INTENT_OUT_PATH", out.getPath());

        PhotoCropActivity cancel = Robolectric.buildActivity(PhotoCropActivity.class, intent).setup().get();
        cancel.findViewById(R.id.action_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
        assertFalse(out.exists());

        PhotoCropActivity crop = Robolectric.buildActivity(PhotoCropActivity.class, intent).setup().get();
        crop.findViewById(R.id.action_rotate).performClick();
        crop.findViewById(R.id.r4_3_iv).performClick();
        crop.findViewById(R.id.action_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap result = BitmapFactory.decodeFile(out.getPath());
        assertEquals(result.getWidth() * 3, result.getHeight() * 4);
        // Turned a quarter clockwise, the red left half is now on top.
        assertTrue(isRed(result.getPixel(result.getWidth() / 2, 5)));
        assertTrue(isBlue(result.getPixel(result.getWidth() / 2, result.getHeight() - 5)));
    }
}

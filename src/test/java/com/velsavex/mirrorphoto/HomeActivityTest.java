/*
 * Drives the mirror app's home screen: its buttons, drawer entries, cover photo, incoming share
 * and view intents, and the storage permission prompt. Each test opens the screen through open(),
 * which may grant write permission first, and then reads the intents the screen starts. where()
 * turns each intent into a short route string, such as a splash screen and the screen it forwards
 * to, so whole lists of buttons can be checked in one loop. press() answers the dialog shown last.
 */
package com.velsavex.mirrorphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.villain.perfectedi.coolwater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

// the app's own classes read the clock that idleFor moves, for the screen's one-second click guard
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velsavex.corephoto")
public class HomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Granting has to happen before the activity is built, because without it the screen requests
     * the permission at start, which refusedStorageExplainsAndAsksAgain then answers.
     */
    private HomeActivity open(Intent intent, boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
        return home;
    }

    /** Clicks a view a second after the last click (the screen ignores quicker ones); the screen it starts. */
    private Intent click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        home.findViewById(id).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Where an intent goes: its screen (and the screen it forwards to), or its address. */
    private static String where(Intent i) {
        // An intent with no component is either a chooser wrapping another intent in EXTRA_INTENT,
        // shown as "chooser" plus the inner route, or a plain action with its data string.
        if (i.getComponent() == null) {
            Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
            return inner != null ? "chooser " + where(inner) : i.getAction() + " " + i.getDataString();
        }
        // The class name loses the shared package prefix. The forward target comes from the
        // SplashScreen extra when present, otherwise from ACTION_FORWARD_ACTIVITY, and is added
        // after '>'.
        String s = i.getComponent().getClassName().replace("com.velsavex.", "");
        Object next = i.getSerializableExtra(i.hasExtra("SplashScreen") ? "SplashScreen" : "ACTION_FORWARD_ACTIVITY");
        if (next != null) {
            s += ">" + ((Class) next).getName().replace("com.velsavex.", "");
        }
        // Multi-pick screens add their min-max range, for example "1-10" for the collage.
        if (i.hasExtra("INTENT_MULTIPLE_PICK_MAX_NUM")) {
            s += " " + i.getIntExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 0) + "-" + i.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0);
        }
        return i.getAction() == null ? s : s + " " + i.getAction();
    }

    /**
     * Writes a 40x20 one-colour JPEG at quality 100 to f, close enough in colour for near().
     */
    private static File jpeg(File f, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return f;
    }

    /**
     * Draws the view into a bitmap of its own size, then idles so that whatever the drawing
     * posted, such as the drawer's slide, runs.
     */
    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        idle();
        return b;
    }

    /**
     * Fails unless the cover is shown, so a hidden cover can't pass on a stale colour.
     */
    private int coverColor() {
        ImageView cover = home.findViewById(R.id.cover_iv);
        assertTrue(cover.isShown());
        return draw(cover).getPixel(cover.getWidth() / 2, cover.getHeight() / 2);
    }

    private static boolean near(int c, int r, int g, int b) {
        return Math.abs(Color.red(c) - r) < 30 && Math.abs(Color.green(c) - g) < 30 && Math.abs(Color.blue(c) - b) < 30;
    }

    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void startShowsButtonsCoverAndDrawerWhoseEntriesAct() {
        open(null, true);
        TextView camera = home.findViewById(R.id.btn_home_camera);
        assertTrue(camera.isShown());
        assertEquals("Camera", camera.getText().toString());
        // (0x4d, 0x8f, 0xac) is what the cover shows with no saved cover photo; the reset test
        // expects it back.
        assertTrue(near(coverColor(), 0x4d, 0x8f, 0xac));

        // Opening the drawer starts no screen; click's returned intent is ignored here.
        click(R.id.btn_home_drawer);
        // the drawer slides in as it is drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(home.getWindow().getDecorView());
        assertTrue(((DrawerLayout) home.findViewById(R.id.home_dl)).isDrawerOpen(GravityCompat.START));
        assertEquals("1.0", ((TextView) home.findViewById(R.id.header_version_tv)).getText().toString());

        Menu menu = ((NavigationView) home.findViewById(R.id.home_nv)).getMenu();
        int[] entries = {R.id.menu_feedback, R.id.menu_share, R.id.menu_follow_us, R.id.menu_info,
                R.id.btn_editor_blendercamera, R.id.btn_editor_slideshow, R.id.btn_editor_squarevideo, R.id.btn_editor_videocollage};
        // Each drawer entry is run through the menu, and the intent it starts is matched with the
        // route at the same index; the four partner entries open store pages because none of those
        // apps is installed here.
        String store = "android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.velsavex.";
        String[] expected = {"chooser android.intent.action.SENDTO mailto:feedback@example.com", "chooser android.intent.action.SEND null",
                "android.intent.action.VIEW https://plus.google.com/mirrorphoto", "corephoto.AboutActivity",
                store + "blendercamera", store + "slideshow", store + "squarevideo", store + "videocollage"};
        for (int i = 0; i < entries.length; i++) {
            assertTrue(menu.performIdentifierAction(entries[i], 0));
            assertEquals(expected[i], where(shadowOf(home).getNextStartedActivity()));
        }
    }

    @Test
    public void modeButtonsStartTheirScreens() {
        open(null, true);
        String pick = "photolib.MultiPhotoSelectorActivity>photolib.";
        String web = "android.intent.action.VIEW https://";
        // Camera buttons go through the splash screen, and editor buttons go through the photo
        // selector named with the editor to forward to. Collage and blender add their pick ranges,
        // and web buttons open their pages.
        Object[][] buttons = {
                {R.id.btn_home_camera, "photolib.SplashScreen>mirrorphoto.MirrorCameraActivity"},
                {R.id.btn_shape_camera, "photolib.SplashScreen>photolib.ShapeCameraActivity"},
                {R.id.btn_blender_camera, "photolib.SplashScreen>photolib.BlenderCameraActivity"},
                {R.id.btn_collage_camera, "photolib.SplashScreen>photolib.CollageGCameraActivity"},
                {R.id.btn_home_editor, "photolib.MultiPhotoSelectorActivity>mirrorphoto.MirrorEditorActivity ACTION_PICK"},
                {R.id.btn_home_filters, pick + "FiltersEditorActivity ACTION_PICK"},
                {R.id.btn_home_crop, pick + "PhotoCropActivity ACTION_PICK"},
                {R.id.btn_shape_editor, pick + "ShapeEditorActivity ACTION_PICK"},
                {R.id.btn_home_pip, pick + "PipEditorActivity ACTION_PICK"},
                {R.id.btn_home_square, pick + "SquareEditorActivity ACTION_PICK"},
                {R.id.btn_home_collage, "photolib.MultiPhotoSelectorActivity 1-10 ACTION_MULTIPLE_PICK_FOR_COLLAGE"},
                {R.id.btn_blender_editor, pick + "BlenderEditorActivity 1-2 ACTION_MULTIPLE_PICK"},
                {R.id.btn_home_template, "photolib.TemplateActivity"},
                {R.id.btn_home_more, "photolib.GalleryActivity"},
                {R.id.btn_home_gift, "photolib.GiftActivity"},
                {R.id.btn_home_rate, web + "play.google.com/store/apps/details?id=" + app.getPackageName()},
                {R.id.btn_recommend, web + "play.google.com/store/apps/details?id=com.velsavex.blendercamera"},
                {R.id.btn_home_instagram, web + "www.instagram.com/mirrorphoto"},
                {R.id.btn_follow_facebook, web + "www.facebook.com/mirrorphoto"},
                {R.id.btn_follow_twitter, web + "twitter.com/mirrorphoto"}};
        // click() waits past the one-second guard before each press, which is what lets twenty
        // buttons be clicked back to back.
        for (Object[] b : buttons) {
            assertEquals(b[1], where(click((Integer) b[0])));
        }
    }

    @Test
    public void coverChangeEditsThePickedPhotoAndResetDeletesIt() throws Exception {
        open(null, true);
        ShadowActivity shadow = shadowOf(home);
        // Positive on the cover dialog starts the photo selector; negative, further down, resets
        // the cover.
        click(R.id.cover_edit_ib);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals("photolib.MultiPhotoSelectorActivity ACTION_PICK", where(pick));

        File photo = jpeg(new File(app.getCacheDir(), "p.jpg"), Color.RED);
        // The selector's result carries the chosen path in INTENT_PATHS. The screen answers by
        // starting the cover editor with that path, the cover view's width-to-height ratio and an
        // output path.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", new String[]{photo.getPath()}));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals("mirrorphoto.CoverEditorActivity", where(edit));
        assertArrayEquals(new String[]{photo.getPath()}, edit.getStringArrayExtra("INTENT_PATHS"));
        ImageView cover = home.findViewById(R.id.cover_iv);
        assertEquals((float) cover.getWidth() / cover.getHeight(), edit.getFloatExtra("INTENT_EDITOR_RATIO", 0), 0.001f);

        // the editor writes its result where it was told
        File saved = jpeg(new File(edit.getStringExtra("INTENT_OUT_PATH")), Color.BLUE);
        assertEquals(new File(home.getFilesDir(), ".cover.jpg"), saved);
        // Only the editor's OK result makes the screen reload the cover, which is now blue from
        // the saved file.
        shadow.receiveResult(edit, Activity.RESULT_OK, null);
        assertTrue(near(coverColor(), 0, 0, 255));

        // Reset deletes the saved cover file and brings back the default colour.
        click(R.id.cover_edit_ib);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(saved.exists());
        assertTrue(near(coverColor(), 0x4d, 0x8f, 0xac));
    }

    /** Home opened by another app's intent: the screen it starts. */
    private Intent incoming(Intent intent) {
        open(intent, true);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void incomingPhotosOpenTheMirrorEditor() throws Exception {
        // A share of a local file opens the mirror editor with that path and a fresh .jpg output
        // path that doesn't exist yet.
        File photo = jpeg(File.createTempFile("photo", ".jpg"), Color.RED);
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        Intent edit = incoming(send);
        assertEquals("mirrorphoto.MirrorEditorActivity", where(edit));
        assertArrayEquals(new String[]{photo.getPath()}, edit.getStringArrayExtra("INTENT_PATHS"));
        String out = edit.getStringExtra("INTENT_OUT_PATH");
        assertTrue(out.endsWith(".jpg") && !new File(out).exists());
        // turned while the editor is open, the screen doesn't open the photo again
        Robolectric.buildActivity(HomeActivity.class, send).setup().recreate();
        // One start is recorded for the new screen's setup and none for its recreation.
        assertNotNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedActivity());

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_FILE", photo.getPath());
        // The app's own SEND action, with the file in the bundle, edits the photo in place. The
        // output path is the input file, the editor is told to finish when done, and home finishes
        // itself.
        edit = incoming(new Intent("com.velsavex.mirrorphoto.action.SEND").putExtra("INTENT_BUNDLE", bundle));
        assertEquals(photo.getAbsolutePath(), edit.getStringExtra("INTENT_OUT_PATH"));
        assertTrue(edit.getBooleanExtra("INTENT_DONE_TO_FINISH", false) && home.isFinishing());

        byte[] served = Files.readAllBytes(photo.toPath());
        // A local HTTP server on a free port (port 0) serves the photo's bytes, so a view intent
        // with an http address has something to download.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.jpg", x -> {
            x.sendResponseHeaders(200, served.length);
            x.getResponseBody().write(served);
            x.close();
        });
        server.start();
        try {
            open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/p.jpg")), true);
            // The download completes on its own time, so this polls up to 100 times, 50 ms apart,
            // idling the looper so that the finished download can start the editor.
            for (int i = 0; i < 100 && (edit = shadowOf(home).getNextStartedActivity()) == null; i++) {
                Thread.sleep(50);
                idle();
            }
        } finally {
            server.stop(0);
        }
        // The download is cached as .online_temp.jpg in the cache dir and matches the served file
        // byte for byte.
        File cached = new File(edit.getStringArrayExtra("INTENT_PATHS")[0]);
        assertEquals(new File(home.getCacheDir(), ".online_temp.jpg").getAbsolutePath(), cached.getAbsolutePath());
        assertArrayEquals(served, Files.readAllBytes(cached.toPath()));

        // A shared file that doesn't exist starts nothing and toasts its path.
        assertNull(incoming(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///none/x.jpg"))));
        assertEquals("File not exists:/none/x.jpg", ShadowToast.getTextOfLatestToast());
        // an address that can't be downloaded closes its loading dialog
        assertNull(incoming(new Intent(Intent.ACTION_VIEW, Uri.parse("about:blank"))));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The user's answer to the permission request that the screen started last. */
    private void answer(int result) {
        // The permission request shows up as a started activity with the request action, and the
        // result built below mimics the system's reply, giving the names and the grant results.
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void refusedStorageExplainsAndAsksAgain() {
        // Without the grant the screen asks at start. Refusing makes the camera button start
        // nothing and show a dialog whose positive button asks again, and after the grant the
        // button starts the camera route.
        open(null, false);
        answer(PackageManager.PERMISSION_DENIED);
        assertNull(click(R.id.btn_home_camera));
        press(DialogInterface.BUTTON_POSITIVE);
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals("photolib.SplashScreen>mirrorphoto.MirrorCameraActivity", where(click(R.id.btn_home_camera)));
    }
}

package com.velsavex.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * What the camera and editor screens' tests share: photos, the open screen's bars, clicks and
 * colour checks.
 */
public abstract class ScreenTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected Activity act;

    /**
     * A w x h photo of equal upright bands of the colours, written as name.png.
     */
    protected String photo(String name, int w, int h, int... bands) throws Exception {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(photo);
        for (int n = 0; n < bands.length; n++) {
            c.save();
            c.clipRect(w * n / bands.length, 0, w * (n + 1) / bands.length, h);
            c.drawColor(bands[n]);
            c.restore();
        }
        File f = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream fos = new FileOutputStream(f)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return f.getAbsolutePath();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * The row of items in the last panel of parent (a bar's scroll view); null while there is none.
     */
    protected ViewGroup row(int parent) {
        ViewGroup vg = act.findViewById(parent);
        View sv = vg.getChildAt(vg.getChildCount() - 1);
        return sv instanceof ViewGroup ? (ViewGroup) ((ViewGroup) sv).getChildAt(0) : null;
    }

    /**
     * Picks item n of the list that the last panel of parent holds.
     */
    protected void pick(int parent, int n) {
        row(parent).getChildAt(n).performClick();
        idle();
    }

    /**
     * Clicks a button the screen shows.
     */
    protected void click(int viewId) {
        assertEquals(View.VISIBLE, act.findViewById(viewId).getVisibility());
        act.findViewById(viewId).performClick();
        idle();
    }

    protected void gridItem(int pos) {
        gridItem(R.id.ops_gv, pos);
    }

    protected void gridItem(int viewId, int pos) {
        AdapterView<?> gv = act.findViewById(viewId);
        gv.performItemClick(null, pos, pos);
        idle();
    }

    protected static Bitmap decode(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    protected static void assertColor(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), d < 90);
    }
}

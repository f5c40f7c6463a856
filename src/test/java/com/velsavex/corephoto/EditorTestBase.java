package com.velsavex.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the editor screens' tests share: an editor opened on photos, its menus, touches and the
 * saved photo.
 */
public abstract class EditorTestBase extends ScreenTestBase {
    protected final File out = new File(app.getCacheDir(), "out.jpg");
    protected ActivityController<? extends Activity> ctl;

    /**
     * Opens the editor on the photos, saving to out; the intent may hold more extras.
     */
    protected void edit(Class<? extends Activity> cls, Intent intent, String... paths) {
        intent.setClass(app, cls).putExtra("INTENT_PATHS", paths).putExtra("INTENT_OUT_PATH", out.getAbsolutePath());
        ctl = Robolectric.buildActivity(cls, intent).setup();
        act = ctl.get();
    }

    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int n = 0; n < 100 && !done.call(); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /**
     * Clicks a menu entry, then, if given, an entry of the list it opens.
     */
    protected void menu(int index, int... item) {
        pick(R.id.menus_ll, index);
        if (item.length > 0) {
            pick(R.id.operations_ll, item[0]);
        }
    }

    protected static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Saves, and decodes the saved photo that the preview screen then opens.
     */
    protected Bitmap save() throws Exception {
        click(R.id.action_done);
        waitFor(() -> shadowOf(act).peekNextStartedActivityForResult() != null);
        Intent preview = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(act.getString(R.string.activity_photo_preview), preview.getComponent().getClassName());
        return decode(preview.getStringExtra("INTENT_OUT_PATH"));
    }
}

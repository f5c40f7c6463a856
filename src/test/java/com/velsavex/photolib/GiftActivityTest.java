/*
 * Opens the gift screen and checks that its list holds a single row, a native ad titled Sponsored.
 */
package com.velsavex.photolib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftActivityTest {

    @Test
    public void showsTheNativeAdRow() {
        GiftActivity activity = Robolectric.buildActivity(GiftActivity.class).setup().get();
        // Runs the pending main-looper work so the list's row is laid out before the children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.app_rv);
        assertEquals(1, rv.getChildCount());
        TextView title = rv.getChildAt(0).findViewById(R.id.nativeAdTitle);
        assertEquals("Sponsored", title.getText().toString());
    }
}

/*
 * Checks the about screen under Robolectric. The web view's last loaded data must contain the
 * legal page's heading. The toolbar needs a navigation icon and a white title. Choosing the home
 * item must finish the activity.
 */
package com.velsavex.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsLegalPageAndUpCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.legal_wv);
        String page = shadowOf(webView).getLastLoadData().data;
        assertTrue(page.contains("Terms and privacy"));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        TextView title = null; // white on the bar's indigo, so that it reads
        // The title is taken as the toolbar's last TextView child.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof TextView) title = (TextView) toolbar.getChildAt(i);
        assertEquals(Color.WHITE, title.getCurrentTextColor());

        // Clicking the home item through the shadow must leave the activity finishing.
        shadowOf(activity).clickMenuItem(android.R.id.home); // the up arrow
        assertTrue(activity.isFinishing());
    }
}

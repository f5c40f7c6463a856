/*
 * Checks the gift screen's partner rows. Two entries are put at the front of the activity's app
 * list, and only the first gets an activity with filters for its SEND action and the launcher. The
 * installed entry's button reads Open and starts that package; the other's reads Install and
 * starts a view whose data ends with its package id.
 */
package com.velsavex.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.velsavex.corephoto.view.a.BaseGiftAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class xTest {

    @Test
    public void rowButtonOpensThePartnerAppOrItsStorePage() {
        BaseGiftActivity activity = Robolectric.buildActivity(BaseGiftActivity.class).setup().get();
        ComponentName partner = new ComponentName("com.partner.installed", "com.partner.installed.Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(partner);
        // A partner counts as installed only if the package manager resolves it;
        // com.partner.missing is given no activity at all.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addAction("com.partner.installed.action.SEND");
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(partner, filter);

        activity.appList.add(0, new BaseGiftAdapter.AppModel("com.partner.installed", "Partner", "Edits photos", null));
        activity.appList.add(1, new BaseGiftAdapter.AppModel("com.partner.missing", "Other", "Makes videos", null));
        // The adapter change is applied through the main looper, so idling it binds the new rows
        // before they are read.
        activity.mAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.app_rv);
        assertEquals(3, rv.getChildCount());
        assertEquals("Partner", ((TextView) rv.getChildAt(0).findViewById(R.id.promo_title_tv)).getText().toString());

        // Row 0 is the installed partner: its button reads Open, and a click starts an intent for
        // its package.
        Button open = rv.getChildAt(0).findViewById(R.id.promo_open_btn);
        assertEquals("Open", open.getText().toString());
        open.performClick();
        assertEquals("com.partner.installed", shadowOf(activity).getNextStartedActivity().getPackage());

        // Row 1's package resolves nothing, so its button reads Install and opens the store page.
        Button install = rv.getChildAt(1).findViewById(R.id.promo_open_btn);
        assertEquals("Install", install.getText().toString());
        install.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.partner.missing"));
    }
}

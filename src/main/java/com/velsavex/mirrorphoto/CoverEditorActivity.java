/*
 * Mirror editor that installs CoverEditorHelper and, on every resume, starts the analytics session
 * and opens interstitial ad position 04.
 */
package com.velsavex.mirrorphoto;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.mirrorphoto.helper.CoverEditorHelper;
import com.umeng.analytics.MobclickAgent;

public class CoverEditorActivity extends MirrorEditorActivity {
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_04);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initHelper() {
        // The same object goes into both fields, so code using either reference reaches the cover
        // helper.
        helper = new CoverEditorHelper(this);
        baseHelper = helper;
    }
}

/*
 * Wraps the photolib mirror editor, pairing analytics resume and pause calls and opening
 * interstitial ad position 03 on every resume.
 */
package com.velsavex.mirrorphoto;

import com.dalriro.pretty.ad.GdtView;
import com.umeng.analytics.MobclickAgent;

public class MirrorEditorActivity extends com.velsavex.photolib.MirrorEditorActivity {
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_03);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

/*
 * Wraps the photolib mirror camera, pairing analytics resume and pause calls and opening
 * interstitial ad position 02 on every resume.
 */
package com.velsavex.mirrorphoto;

import com.dalriro.pretty.ad.GdtView;
import com.umeng.analytics.MobclickAgent;

public class MirrorCameraActivity extends com.velsavex.photolib.MirrorCameraActivity {
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_02);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

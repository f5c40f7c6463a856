/*
 * Cover editor built on BaseCoverEditorActivity that adds a banner ad, analytics resume and pause
 * calls, and interstitial position 04 on each resume. It does not override initHelper, so helper
 * setup stays with the parent.
 */
package com.velsavex.photolib;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.BannerAdHolder;
import com.velsavex.corephoto.BaseCoverEditorActivity;
import com.umeng.analytics.MobclickAgent;

public class CoverEditorActivity extends BaseCoverEditorActivity {
    private BannerAdHolder myBannerAd;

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
    protected void initAdv() {
        myBannerAd = new BannerAdHolder(this, R.id.adv_ll);
    }

    @Override
    public void onDestroy() {
        // Releasing and clearing the field makes the release happen at most once, before the
        // parent's teardown.
        if(myBannerAd != null){
            myBannerAd.release();
            myBannerAd = null;
        }
        super.onDestroy();
    }
}

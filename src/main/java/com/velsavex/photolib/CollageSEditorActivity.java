/*
 * Collage S editor that installs CollageSEditorHelper and a banner ad on
 * BaseCollageSEditorActivity. It pairs analytics resume and pause calls, opens interstitial
 * position 08 on each resume, and frees the banner in onDestroy.
 */
package com.velsavex.photolib;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.BannerAdHolder;
import com.velsavex.corephoto.BaseCollageSEditorActivity;
import com.velsavex.photolib.helper.collage.CollageSEditorHelper;
import com.umeng.analytics.MobclickAgent;

public class CollageSEditorActivity extends BaseCollageSEditorActivity {
    private BannerAdHolder myBannerAd;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_08);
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
    protected void initHelper() {
        helper = new CollageSEditorHelper(this);
        // Both fields hold the same helper, so code using either reference reaches it.
        baseHelper = helper;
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

/*
 * Shape editor screen over BaseShapeEditorActivity. Each resume reports to MobclickAgent and
 * requests a GdtView interstitial at this screen's position, and each pause reports too. initAdv
 * places a banner in adv_ll, and initHelper supplies a ShapeMenuHelper.
 */
package com.velsavex.photolib;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.BannerAdHolder;
import com.velsavex.corephoto.BaseShapeEditorActivity;
import com.velsavex.corephoto.d.ShapeMenuHelper;
import com.umeng.analytics.MobclickAgent;

public class ShapeEditorActivity extends BaseShapeEditorActivity {

    private BannerAdHolder myBannerAd;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_13);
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
        helper = new ShapeMenuHelper(this);
        // Both helper fields point to the one ShapeMenuHelper, so base code and this class share
        // its state.
        baseHelper = helper;
    }

    @Override
    public void onDestroy() {
        // Nulling after release() means a repeated onDestroy skips it; the ad goes before
        // super.onDestroy.
        if (myBannerAd != null) {
            myBannerAd.release();
            myBannerAd = null;
        }
        super.onDestroy();
    }
}

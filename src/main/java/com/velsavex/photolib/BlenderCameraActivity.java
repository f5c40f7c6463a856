/*
 * Blender camera screen that plugs BlenderCameraHelper and a banner ad into
 * BaseBlenderCameraActivity. Analytics resume and pause calls bracket the visible period,
 * interstitial position 10 opens on each resume, and onDestroy frees the banner before the parent
 * tears down.
 */
package com.velsavex.photolib;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.BannerAdHolder;
import com.velsavex.corephoto.BaseBlenderCameraActivity;
import com.velsavex.photolib.helper.BlenderCameraHelper;
import com.umeng.analytics.MobclickAgent;

public class BlenderCameraActivity extends BaseBlenderCameraActivity {
    private BannerAdHolder myBannerAd;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_10);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initAdv() {
        myBannerAd = new BannerAdHolder(this, R.id.adv_ll);
        // Unlike initHelper below, which only stores helper, this method also copies helper into
        // baseHelper.
        baseHelper = helper;
    }

    @Override
    protected void initHelper() {
        helper = new BlenderCameraHelper(this);
    }

    @Override
    public void onDestroy() {
        // The null check plus reset make the banner's release happen at most once.
        if(myBannerAd != null){
            myBannerAd.release();
            myBannerAd = null;
        }
        super.onDestroy();
    }
}

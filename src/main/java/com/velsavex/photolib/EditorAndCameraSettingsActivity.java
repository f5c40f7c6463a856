/*
 * Settings screen built on BaseSettingsActivity that shows a rectangle ad inside the adv_ll
 * container, pairs analytics resume and pause calls, and opens interstitial position 17 on each
 * resume.
 */
package com.velsavex.photolib;

import android.view.ViewGroup;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.RectAdHolder;
import com.velsavex.corephoto.BaseSettingsActivity;
import com.umeng.analytics.MobclickAgent;

public class EditorAndCameraSettingsActivity extends BaseSettingsActivity {
    private RectAdHolder myRectAd;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_17);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initAdv() {
        // The ad holder receives the container view itself, not its ID as the banner holders
        // elsewhere do.
        myRectAd = new RectAdHolder(this, (ViewGroup) findViewById(R.id.adv_ll));
    }

    @Override
    public void onDestroy() {
        // The ad is released before the parent's onDestroy runs.
        if(myRectAd != null){
            myRectAd.release();
        }
        super.onDestroy();
    }
}

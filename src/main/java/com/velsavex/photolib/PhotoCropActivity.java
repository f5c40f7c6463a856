/*
 * Crop screen over the shared PhotoCropActivity. It adds MobclickAgent reporting on resume and
 * pause, a GdtView interstitial request on each resume and a banner in adv_ll. Through getActivity
 * it maps MODE_PREVIEW to PhotoPreviewActivity.
 */
package com.velsavex.photolib;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.BannerAdHolder;
import com.umeng.analytics.MobclickAgent;

public class PhotoCropActivity extends com.velsavex.corephoto.PhotoCropActivity {

    private BannerAdHolder myBannerAd;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_05);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected Class getActivity(int activityId) {
        Class activity = null;
        switch (activityId) {
            // Only MODE_PREVIEW maps to a class; any other id returns null.
            case MODE_PREVIEW:
                activity = PhotoPreviewActivity.class;
                break;
        }
        return activity;
    }

    @Override
    protected void initAdv() {
        // The banner is given this activity as its context and fills the adv_ll container.
        myBannerAd = new BannerAdHolder(PhotoCropActivity.this, R.id.adv_ll);
    }

    @Override
    public void onDestroy() {
        // Nulling after release() means a repeated onDestroy skips it.
        if (myBannerAd != null) {
            myBannerAd.release();
            myBannerAd = null;
        }
        super.onDestroy();
    }
}

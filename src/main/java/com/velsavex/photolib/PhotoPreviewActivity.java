package com.velsavex.photolib;

import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.EditInterstitialHolder;
import com.velsavex.corephoto.a.RectAdHolder;
import com.velsavex.corephoto.BasePhotoPreviewActivity;
import com.velsavex.corephoto.e.LogUtils;
import com.umeng.analytics.MobclickAgent;

public class PhotoPreviewActivity extends BasePhotoPreviewActivity {

    private RectAdHolder myRectAd;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_16);
        // goOutEditor is reset so show() runs once per flag set, and only if EditInterstitialHolder.getInstance() is non-null.
        if (goOutEditor) {
            if (EditInterstitialHolder.getInstance()!=null){
                EditInterstitialHolder.getInstance().show();
            }
            goOutEditor = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void goGift() {
        Intent i = new Intent(PhotoPreviewActivity.this, GiftActivity.class);
        startActivity(i);
    }

    @Override
    protected void initAdv() {
        myRectAd = new RectAdHolder(this, (ViewGroup) findViewById(R.id.adv_ll), 3);
        // EditInterstitialHolder.getInstance().show() also runs 200 ms after the rect ad is created, again only if getInstance() is
        // non-null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (EditInterstitialHolder.getInstance()!=null){
                    EditInterstitialHolder.getInstance().show();
                }
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        LogUtils.d("PhotoPreviewActivity", "onDestroy()");
        // The views in adv_ll are removed before myRectAd.release(); the container may be absent, so it
        // is checked first.
        if (findViewById(R.id.adv_ll) != null) {
            ((ViewGroup) findViewById(R.id.adv_ll)).removeAllViews();
        }
        if (myRectAd != null) {
            myRectAd.release();
            myRectAd = null;
        }
        super.onDestroy();
    }
}

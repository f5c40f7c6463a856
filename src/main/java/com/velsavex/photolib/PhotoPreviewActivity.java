package com.velsavex.photolib;

import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.f;
import com.velsavex.corephoto.a.h;
import com.velsavex.corephoto.ao;
import com.velsavex.corephoto.e.a;
import com.umeng.analytics.MobclickAgent;

public class PhotoPreviewActivity extends ao {

    private h myRectAd;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_16);
        // goOutEditor is reset so c() runs once per flag set, and only if f.a() is non-null.
        if (goOutEditor) {
            if (f.a()!=null){
                f.a().c();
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
        myRectAd = new h(this, (ViewGroup) findViewById(R.id.adv_ll), 3);
        // f.a().c() also runs 200 ms after the rect ad is created, again only if f.a() is
        // non-null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (f.a()!=null){
                    f.a().c();
                }
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        a.a("PhotoPreviewActivity", "onDestroy()");
        // The views in adv_ll are removed before myRectAd.a(); the container may be absent, so it
        // is checked first.
        if (findViewById(R.id.adv_ll) != null) {
            ((ViewGroup) findViewById(R.id.adv_ll)).removeAllViews();
        }
        if (myRectAd != null) {
            myRectAd.a();
            myRectAd = null;
        }
        super.onDestroy();
    }
}

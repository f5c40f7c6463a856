package com.velsavex.photolib;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.e;
import com.velsavex.corephoto.n;
import com.umeng.analytics.MobclickAgent;

/**
 * Helper setup is left to the parent; this class adds only analytics and ads.
 */
public class CoverEditorActivity extends n {
    private e myBannerAd;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // An interstitial is requested on each resume, using position 04 like the mirror cover
        // editor.
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_04);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initAdv() {
        myBannerAd = new e(this, R.id.adv_ll);
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy without initAdv. Clearing the field drops the banner
        // reference.
        if(myBannerAd != null){
            myBannerAd.a();
            myBannerAd = null;
        }
        super.onDestroy();
    }
}

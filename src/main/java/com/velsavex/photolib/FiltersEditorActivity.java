/*
 * Wires the filters editor into the shared editor base. Each resume reports to MobclickAgent and
 * asks GdtView for an interstitial at this screen's position, and each pause reports too. initAdv
 * places a banner in adv_ll, and initHelper supplies a FiltersEditorHelper.
 */
package com.velsavex.photolib;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.BannerAdHolder;
import com.velsavex.corephoto.BaseFiltersEditorActivity;
import com.velsavex.photolib.helper.FiltersEditorHelper;
import com.umeng.analytics.MobclickAgent;

public class FiltersEditorActivity extends BaseFiltersEditorActivity {

    private BannerAdHolder myBannerAd;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_15);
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
        helper = new FiltersEditorHelper(this);
        // The one FiltersEditorHelper is stored in both fields, so code reading helper and code
        // reading baseHelper work on the same object and its state.
        baseHelper = helper;
    }

    @Override
    public void onDestroy() {
        // Nulling after release() makes a repeated onDestroy skip the call; the ad goes before
        // super.onDestroy.
        if (myBannerAd != null) {
            myBannerAd.release();
            myBannerAd = null;
        }
        super.onDestroy();
    }
}

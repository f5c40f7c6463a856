/*
 * Blur editor that installs BlurEditorHelper and a banner ad on BaseBlurEditorActivity, freeing
 * the banner in onDestroy before the parent's teardown.
 */
package com.velsavex.photolib;

import com.velsavex.corephoto.a.BannerAdHolder;
import com.velsavex.corephoto.BaseBlurEditorActivity;
import com.velsavex.photolib.helper.BlurEditorHelper;

public class BlurEditorActivity extends BaseBlurEditorActivity {
    private BannerAdHolder myBannerAd;

    @Override
    protected void initAdv() {
        myBannerAd = new BannerAdHolder(this, R.id.adv_ll);
    }

    @Override
    protected void initHelper() {
        helper = new BlurEditorHelper(this);
        baseHelper = helper;
    }

    @Override
    public void onDestroy() {
        // Releasing and clearing the field makes the release happen at most once.
        if(myBannerAd != null){
            myBannerAd.release();
            myBannerAd = null;
        }
        super.onDestroy();
    }
}

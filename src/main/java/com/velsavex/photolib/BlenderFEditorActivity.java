package com.velsavex.photolib;

import com.velsavex.corephoto.a.e;
import com.velsavex.corephoto.d_2;
import com.velsavex.photolib.helper.BlenderFEditorHelper;

public class BlenderFEditorActivity extends d_2 {
    private e myBannerAd;

    @Override
    protected void initAdv() {
        myBannerAd = new e(this, R.id.adv_ll);
    }

    @Override
    protected void initHelper() {
        helper = new BlenderFEditorHelper(this);
        // Both fields refer to the same helper instance.
        baseHelper = helper;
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

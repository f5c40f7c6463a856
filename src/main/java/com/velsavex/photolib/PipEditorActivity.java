package com.velsavex.photolib;

import com.velsavex.corephoto.a.e;
import com.velsavex.corephoto.as;
import com.velsavex.photolib.helper.PipEditorHelper;

public class PipEditorActivity extends as {

    private e myBannerAd;

    @Override
    protected void initAdv() {
        myBannerAd = new e(this, R.id.adv_ll);
    }

    @Override
    protected void initHelper() {
        helper = new PipEditorHelper(this);
        // baseHelper and helper refer to the same object.
        baseHelper = helper;
    }

    @Override
    public void onDestroy() {
        // Nulling after a() means a repeated onDestroy skips it.
        if (myBannerAd != null) {
            myBannerAd.a();
            myBannerAd = null;
        }
        super.onDestroy();
    }
}

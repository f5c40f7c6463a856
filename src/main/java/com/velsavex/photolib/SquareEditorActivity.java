package com.velsavex.photolib;

import com.velsavex.corephoto.a.e;
import com.velsavex.corephoto.bm;
import com.velsavex.photolib.helper.SquareEditorHelper;

public class SquareEditorActivity extends bm {

    private e myBannerAd;

    @Override
    protected void initAdv() {
        myBannerAd = new e(this, R.id.adv_ll);
    }

    @Override
    protected void initHelper() {
        helper = new SquareEditorHelper(this);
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

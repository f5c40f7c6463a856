/*
 * Editor screen over BasePipEditorActivity that adds a banner in adv_ll and a PipEditorHelper, and
 * releases the banner before the base's onDestroy. It makes no MobclickAgent or GdtView calls.
 */
package com.velsavex.photolib;

import com.velsavex.corephoto.a.BannerAdHolder;
import com.velsavex.corephoto.BasePipEditorActivity;
import com.velsavex.photolib.helper.PipEditorHelper;

public class PipEditorActivity extends BasePipEditorActivity {

    private BannerAdHolder myBannerAd;

    @Override
    protected void initAdv() {
        myBannerAd = new BannerAdHolder(this, R.id.adv_ll);
    }

    @Override
    protected void initHelper() {
        helper = new PipEditorHelper(this);
        // Both fields hold the same PipEditorHelper.
        baseHelper = helper;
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

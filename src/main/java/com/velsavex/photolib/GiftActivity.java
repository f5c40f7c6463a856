/*
 * Gift screen over BaseGiftActivity that lists appList through a GiftViewAdapter and, on destroy,
 * shows the close interstitial when its holder exists.
 */
package com.velsavex.photolib;

import com.velsavex.corephoto.a.CloseInterstitialHolder;
import com.velsavex.corephoto.BaseGiftActivity;
import com.velsavex.photolib.view.adapter.GiftViewAdapter;

public class GiftActivity extends BaseGiftActivity {
    /**
     * Empty, so this class adds nothing to appList before createAdapter wraps it.
     */
    @Override
    protected void populateAppList() {
    }

    @Override
    protected void createAdapter() {
        mAdapter = new GiftViewAdapter(appList, GiftActivity.this);
    }

    @Override
    protected void onDestroy() {
        // CloseInterstitialHolder.getInstance() is null-checked before show(), then the superclass finishes teardown.
        if (CloseInterstitialHolder.getInstance() != null) {
            CloseInterstitialHolder.getInstance().show();
        }
        super.onDestroy();
    }
}

package com.velsavex.corephoto.a;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalriro.pretty.ad.GdtView;
import com.qq.e.ads.banner.BannerView;

/**
 * A banner ad in a container (a RelativeLayout, found by id or given); release() takes it out again.
 */
public class BannerAdHolder {

    private static final String POSITION_ID = "YOUR_BANNER_POSITION_ID";

    private BannerView banner;

    public BannerAdHolder(Activity activity, int containerId) {
        banner = GdtView.getInstance().openBanner(activity, containerId, POSITION_ID);
    }

    public BannerAdHolder(Activity activity, ViewGroup container) {
        this(activity, container, POSITION_ID);
    }

    BannerAdHolder(Activity activity, ViewGroup container, String positionId) {
        banner = GdtView.getInstance().openBanner(activity, (RelativeLayout) container, positionId);
    }

    public void release() {
        // openBanner makes none before the ads' start time
        if (banner != null) {
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            banner.destroy();
            banner = null;
        }
    }
}

package com.velsavex.corephoto.a;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalriro.pretty.ad.GdtView;
import com.qq.e.ads.banner.BannerView;

/**
 * A rectangle ad in a container (a RelativeLayout); a() takes it out again. GdtView serves
 * banners only, so the rectangle slot gets one, whatever ad type the caller names.
 */
public class h {

    private static final String POSITION_ID = "YOUR_RECT_POSITION_ID";

    private BannerView banner;

    public h(Activity activity, ViewGroup container) {
        banner = GdtView.getInstance().openBanner(activity, (RelativeLayout) container, POSITION_ID);
    }

    public h(Activity activity, ViewGroup container, int type) {
        this(activity, container);
    }

    public void a() {
        if (banner != null) {
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            banner.destroy();
            banner = null;
        }
    }
}

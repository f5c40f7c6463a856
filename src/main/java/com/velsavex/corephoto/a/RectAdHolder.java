package com.velsavex.corephoto.a;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A rectangle ad in a container (a RelativeLayout); release() takes it out again. GdtView serves
 * banners only, so the rectangle slot gets one, whatever ad type the caller names.
 */
public class RectAdHolder extends BannerAdHolder {

    public RectAdHolder(Activity activity, ViewGroup container) {
        super(activity, container, "YOUR_RECT_POSITION_ID");
    }

    public RectAdHolder(Activity activity, ViewGroup container, int type) {
        this(activity, container);
    }
}

package com.velsavex.photolib.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velsavex.corephoto.a.e;
import com.velsavex.corephoto.a.h;
import com.velsavex.corephoto.m;
import com.velsavex.corephoto.view.d;
import com.velsavex.photolib.R;

public class HomeFragment extends d {

    private h myRectAd;
    private e myBannerAd;

    @Override
    protected void initAdv(View view) {
        if (getActivity() != null) {
            // adv_ll must sit inside a LinearLayout, because the banner branch casts its layout
            // params to LinearLayout.LayoutParams.
            ViewGroup adView = (ViewGroup) view.findViewById(R.id.adv_ll);
            int width = m.getScreenWidth(getActivity());
            int height = m.getScreenHeight(getActivity());
            // Integer division: with a width of 1080, the rectangular slot needs a height above
            // 540; otherwise the banner branch runs.
            if (height > width / 2) {
                myRectAd = new h(getActivity(), adView, 3);
            } else {
                // Not enough vertical room: show a banner pinned to the bottom
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adView.getLayoutParams();
                params.gravity = Gravity.BOTTOM;
                // Layout margins are in pixels, so this gap does not scale with screen density.
                params.bottomMargin = 10;
                adView.setLayoutParams(params);
                myBannerAd = new e(getActivity(), adView.getId());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Each object is released and cleared before super.onDestroyView, so a recreated view
        // starts with both fields null.
        if (myRectAd != null) {
            myRectAd.a();
            myRectAd = null;
        }
        if (myBannerAd != null) {
            myBannerAd.a();
            myBannerAd = null;
        }
        super.onDestroyView();
    }
}

/*
 * Sets up the home screen's ad and tears it down. initAdv creates a rectangle ad holder when the
 * screen is tall enough; otherwise it moves the ad container to the bottom and creates a banner
 * holder. onDestroyView releases whichever holder exists before the base class destroys the view.
 */
package com.velsavex.photolib.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velsavex.corephoto.a.BannerAdHolder;
import com.velsavex.corephoto.a.RectAdHolder;
import com.velsavex.corephoto.ScreenUtils;
import com.velsavex.corephoto.view.BaseHomeFragment;
import com.velsavex.photolib.R;

public class HomeFragment extends BaseHomeFragment {

    private RectAdHolder myRectAd;
    private BannerAdHolder myBannerAd;

    @Override
    protected void initAdv(View view) {
        // Skipped when the fragment has no activity, because both the holders and the screen
        // measurements need one.
        if (getActivity() != null) {
            ViewGroup adView = (ViewGroup) view.findViewById(R.id.adv_ll);
            int width = ScreenUtils.getScreenWidth(getActivity());
            int height = ScreenUtils.getScreenHeight(getActivity());
            // A 1080x1920 screen gives 1920 > 540, so it gets a rectangle ad; a 2400x1080
            // landscape screen gives 1080 > 1200, which is false, so it gets a banner.
            if (height > width / 2) {
                myRectAd = new RectAdHolder(getActivity(), adView, 3);
            } else {
                // Not enough vertical room: show a banner pinned to the bottom
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adView.getLayoutParams();
                params.gravity = Gravity.BOTTOM;
                params.bottomMargin = 10;
                adView.setLayoutParams(params);
                myBannerAd = new BannerAdHolder(getActivity(), adView.getId());
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (myRectAd != null) {
            myRectAd.release();
            myRectAd = null;
        }
        if (myBannerAd != null) {
            myBannerAd.release();
            myBannerAd = null;
        }
        super.onDestroyView();
    }
}

// Stand-in for the GDT ad SDK (com.qq.e.ads), which no registry serves: a banner with no network
// that shows a plain "Ad" placeholder in its container.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbstractBannerADListener listener;

    // Answers the load as the service would: later, never on the caller's stack.
    private final Runnable received = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onADReceiv();
            }
        }
    };

    public BannerView(Activity activity, ADSize size, String appId, String positionId) {
        super(activity);
    }

    /** Nothing to refresh: the placeholder never changes. */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (getChildCount() == 0) {
            TextView tv = new TextView(getContext());
            tv.setText("Ad");
            tv.setTextColor(Color.DKGRAY);
            tv.setBackgroundColor(Color.LTGRAY);
            tv.setGravity(Gravity.CENTER);
            tv.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        handler.post(received);
    }

    public void destroy() {
        handler.removeCallbacks(received);
        listener = null;
        removeAllViews();
    }
}

// Stand-in for the GDT ad SDK (com.qq.e.ads), which no registry serves: an interstitial with no
// network. A load is answered later on the main looper, always with an ad received (GdtView loads
// again on every no-ad, so a no-ad answer here would never end); show() has nothing to show.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbstractInterstitialADListener listener;

    private final Runnable received = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onADReceive();
            }
        }
    };

    public InterstitialAD(Activity activity, String appId, String positionId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.removeCallbacks(received);
        handler.post(received);
    }

    public void show() {
    }

    public void destroy() {
        handler.removeCallbacks(received);
        listener = null;
    }
}

// Stand-in for the GDT ad SDK (com.qq.e.ads), which no registry serves: what an interstitial load answers.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {
    public abstract void onNoAD(int code);

    public abstract void onADReceive();
}

// Stand-in for the GDT ad SDK (com.qq.e.ads), which no registry serves: what a banner load answers.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(int code);

    public abstract void onADReceiv();
}

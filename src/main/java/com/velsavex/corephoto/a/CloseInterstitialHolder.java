package com.velsavex.corephoto.a;

import android.app.Activity;

import com.dalriro.pretty.ad.GdtView;
import com.qq.e.ads.interstitial.InterstitialAD;

/**
 * The interstitial the home screen holds for the others: init(Activity) makes it, getInstance() gets it (null
 * when there is none), release() releases it, show() shows one (when the gallery or gift list closes).
 */
public class CloseInterstitialHolder {

    private static CloseInterstitialHolder instance;

    private final Activity activity;
    private InterstitialAD ad;

    private CloseInterstitialHolder(Activity activity) {
        this.activity = activity;
    }

    public static void init(Activity activity) {
        release();
        instance = new CloseInterstitialHolder(activity);
    }

    public static CloseInterstitialHolder getInstance() {
        return instance;
    }

    public static void release() {
        if (instance != null) {
            if (instance.ad != null) {
                instance.ad.destroy();
            }
            instance = null;
        }
    }

    public void show() {
        if (ad != null) {
            ad.destroy();
        }
        // GdtView shows it once it arrives; null before the ads' start time
        ad = GdtView.getInstance().openInterstitial(activity, GdtView.PositionID_Interstitial_19);
    }
}

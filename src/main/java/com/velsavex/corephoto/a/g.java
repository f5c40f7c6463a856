package com.velsavex.corephoto.a;

import android.app.Activity;

import com.dalriro.pretty.ad.GdtView;
import com.qq.e.ads.interstitial.InterstitialAD;

/**
 * The interstitial the home screen holds for the others: a(Activity) makes it, a() gets it (null
 * when there is none), b() releases it, d() shows one (when the gallery or gift list closes).
 */
public class g {

    private static g instance;

    private final Activity activity;
    private InterstitialAD ad;

    private g(Activity activity) {
        this.activity = activity;
    }

    public static void a(Activity activity) {
        b();
        instance = new g(activity);
    }

    public static g a() {
        return instance;
    }

    public static void b() {
        if (instance != null) {
            if (instance.ad != null) {
                instance.ad.destroy();
            }
            instance = null;
        }
    }

    public void d() {
        if (ad != null) {
            ad.destroy();
        }
        // GdtView shows it once it arrives; null before the ads' start time
        ad = GdtView.getInstance().openInterstitial(activity, GdtView.PositionID_Interstitial_19);
    }
}

package com.velsavex.corephoto.a;

import android.app.Activity;

import com.dalriro.pretty.ad.GdtView;
import com.qq.e.ads.interstitial.InterstitialAD;

/**
 * The interstitial the home screen holds for the others: a(Activity) makes it, a() gets it (null
 * when there is none), b() releases it, c() shows one (after a photo is edited).
 */
public class f {

    private static f instance;

    private final Activity activity;
    private InterstitialAD ad;

    private f(Activity activity) {
        this.activity = activity;
    }

    public static void a(Activity activity) {
        b();
        instance = new f(activity);
    }

    public static f a() {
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

    public void c() {
        if (ad != null) {
            ad.destroy();
        }
        // GdtView shows it once it arrives; null before the ads' start time
        ad = GdtView.getInstance().openInterstitial(activity, GdtView.PositionID_Interstitial_06);
    }
}

/*
 * Single-photo viewer over the shared PhotoActivity that can send the shown file to an editor.
 * editPhoto and shapeEditPhoto both pass photoFile as the only input and as the output path, set
 * INTENT_DONE_TO_FINISH, and start for result code 1. Resume adds MobclickAgent reporting and a
 * GdtView interstitial request, plus the edit interstitial once after goOutEditor was set.
 */
package com.velsavex.photolib;

import android.content.Intent;
import android.os.Bundle;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.BannerAdHolder;
import com.velsavex.corephoto.a.EditInterstitialHolder;
import com.umeng.analytics.MobclickAgent;

public class PhotoActivity extends com.velsavex.corephoto.PhotoActivity {

    private BannerAdHolder myBannerAd;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_21);
        // goOutEditor is cleared after use, so EditInterstitialHolder.getInstance().show() runs once each time the flag is set, and
        // only when getInstance() is non-null.
        if (goOutEditor) {
            if (EditInterstitialHolder.getInstance() != null) {
                EditInterstitialHolder.getInstance().show();
            }
            goOutEditor = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void editPhoto() {
        try {
            // The editor class name comes from a string resource; if that class is missing, the
            // error is printed and nothing starts.
            Class c = Class.forName(getString(R.string.activity_photo_editor));
            Intent i = new Intent(PhotoActivity.this, c);
            i.putExtra("INTENT_PATHS", new String[]{photoFile.getAbsolutePath()});
            // Input and output share one path, so an edit saved to INTENT_OUT_PATH replaces the
            // shown file.
            i.putExtra("INTENT_OUT_PATH", photoFile.getAbsolutePath());
            i.putExtra("INTENT_DONE_TO_FINISH", true);
            startActivityForResult(i, 1);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void shapeEditPhoto() {
        // Same extras and request code as editPhoto, but the target is fixed to
        // ShapeEditorActivity, with no reflection.
        Intent i = new Intent(PhotoActivity.this, ShapeEditorActivity.class);
        i.putExtra("INTENT_PATHS", new String[]{photoFile.getAbsolutePath()});
        i.putExtra("INTENT_OUT_PATH", photoFile.getAbsolutePath());
        i.putExtra("INTENT_DONE_TO_FINISH", true);
        startActivityForResult(i, 1);
    }

    @Override
    protected void initAdv() {
        myBannerAd = new BannerAdHolder(this, R.id.adv_ll);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Nulling after release() means a second onDestroy skips the release; the banner goes
        // before super.onDestroy.
        if (myBannerAd != null) {
            myBannerAd.release();
            myBannerAd = null;
        }
        super.onDestroy();
    }
}

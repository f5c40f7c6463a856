/*
 * Gallery screen on top of BaseGalleryActivity that binds the inherited filesWithAd, gridAdapter
 * and photoGv to a GalleryAdapter, opens a tapped photo in PhotoActivity and manages two ads. A
 * banner goes into adv_ll from initAdv. A rect ad goes into adv2_ll on each resume where
 * filesWithAd is null or empty. Both ads are released in onDestroy before the close interstitial
 * is shown. Once the grid's column width is known, onGridSizeFixed sizes the adapter's items and
 * only then attaches the adapter.
 */
package com.velsavex.photolib;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.BannerAdHolder;
import com.velsavex.corephoto.a.CloseInterstitialHolder;
import com.velsavex.corephoto.a.RectAdHolder;
import com.velsavex.corephoto.BaseGalleryActivity;
import com.velsavex.photolib.view.adapter.GalleryAdapter;
import com.umeng.analytics.MobclickAgent;

public class GalleryActivity extends BaseGalleryActivity {
    /**
     * Position of the ad slot in the grid; only a value above zero makes goPhotoActivity shift
     * later positions back by one.
     */
    private int adIndex;
    private BannerAdHolder myBannerAd;
    private RectAdHolder myRectAd;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_20);
        // The rect ad row is shown only when filesWithAd is null or empty, and a new h is built on
        // every such resume, in place of the last one.
        if (filesWithAd == null || filesWithAd.size()==0) {
            findViewById(R.id.row1_ll).setVisibility(View.VISIBLE);
            if (myRectAd != null) {
                myRectAd.release();
            }
            myRectAd = new RectAdHolder(this, (ViewGroup) findViewById(R.id.adv2_ll), 3);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected Class getActivityClass(int activityId) {
        Class activity = null;
        switch (activityId) {
            // Only id 301 maps to a class; every other id leaves the result null.
            case 301:
                activity = MultiPhotoSelectorActivity.class;
                break;
        }
        return activity;
    }

    /**
     * Left empty, so this screen adds no files of its own.
     */
    @Override
    protected void populateFiles() {
    }

    @Override
    protected BaseAdapter getBaseAdapter() {
        // onGridSizeFixed casts gridAdapter to GalleryAdapter, so whatever fills gridAdapter must
        // keep that type.
        return new GalleryAdapter(this, filesWithAd);
    }

    @Override
    protected void goPhotoActivity(int position, boolean isAfterEdit) {
        // positions after the ad slot are shifted by one
        if (adIndex > 0 && position > adIndex) {
            // Example: with adIndex 4, grid position 7 becomes file position 6, while positions 0
            // to 4 pass through unchanged.
            position = position - 1;
        }
        Intent intent = new Intent(this, PhotoActivity.class);
        // PhotoActivity reads the adjusted position and the after-edit flag under these two keys.
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("INTENT_IS_AFTER_EDIT", isAfterEdit);
        startActivity(intent);
    }

    @Override
    protected void initAdv() {
        myBannerAd = new BannerAdHolder(this, R.id.adv_ll);
    }

    public void onBtnClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_gallery_camera) {
            try {
                // The camera screen's class is named in a string resource and loaded by
                // reflection; if that class is missing, the error is only printed and nothing
                // starts.
                Class c = Class.forName(getString(R.string.activity_gallery_camera));
                Intent i = new Intent(this, c);
                startActivity(i);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // The gallery finishes whether or not the camera screen could be started.
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Both ads go before super.onDestroy; CloseInterstitialHolder.getInstance() is null-checked before show() is called on it.
        if (myBannerAd != null) {
            myBannerAd.release();
            myBannerAd = null;
        }
        if (myRectAd != null) {
            myRectAd.release();
            myRectAd = null;
        }
        if (CloseInterstitialHolder.getInstance() != null) {
            CloseInterstitialHolder.getInstance().show();
        }
        super.onDestroy();
    }

    @Override
    protected void onGridSizeFixed(int colWidth) {
        ((GalleryAdapter) gridAdapter).setItemSize(colWidth);
        // The adapter is set again after its item size changes, so the grid rebuilds its cells at
        // the new column width.
        photoGv.setAdapter(gridAdapter);
    }
}

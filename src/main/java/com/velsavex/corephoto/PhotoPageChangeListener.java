/*
 * Keeps PhotoActivity's current photoFile and its share intent in step with the page the ViewPager
 * selects. Scroll callbacks do nothing.
 */
package com.velsavex.corephoto;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.velsavex.corephoto.e.LogUtils;

import java.io.File;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity thisActivity){
        activity = thisActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.d("PhotoActivity", "onPageSelected() position:" + position);
        // A position past the end of files keeps the previous photoFile, which is then shared
        // again.
        if (position < activity.files.size()) {
            activity.photoFile = (File) activity.files.get(position);
        }

        if (activity.shareActionProvider != null && activity.shareIntent != null && activity.photoFile != null) {
            // Populate the share intent with data
            activity.shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.photoFile));

            // Refresh the data
            activity.shareActionProvider.setShareIntent(activity.shareIntent);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}

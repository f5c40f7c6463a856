/*
 * Supplies one PhotoPageFragment per entry in the activity's files list. Each fragment gets the
 * absolute path of its file and the activity's inSampleSize as arguments. While isAfterEdit is
 * set, only the first file is paged. On a data-set change, every live fragment is told to reload.
 */
package com.velsavex.corephoto;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.velsavex.corephoto.view.PhotoPageFragment;

import java.io.File;

class PhotoPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
    final PhotoActivity activity;

    public PhotoPagerAdapter(PhotoActivity photoActivity, FragmentManager fm) {
        super(fm);
        activity = photoActivity;
    }

    @Override
    public Fragment getItem(int position) {
        // Entries in files are cast to File, and position must be below files.size().
        File f = (File) activity.files.get(position);
        PhotoPageFragment fragment = new PhotoPageFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_PATH", f.getAbsolutePath());
        // The sample size is copied into the arguments when the fragment is created.
        args.putInt("BUNDLE_IN_SAMPLE_SIZE", activity.inSampleSize);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        int count = activity.files.size();
        // With a count of 1, the pager can only show position 0, whatever the list size.
        if (activity.isAfterEdit) {
            count = 1;
        }
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // Called for each live page on notifyDataSetChanged. Every fragment gets reload() called, and
        // super keeps the existing fragments instead of recreating them.
        PhotoPageFragment fragment = (PhotoPageFragment) object;
        // getItem creates only PhotoPageFragment instances, so this cast holds for every page the
        // pager passes in.
        fragment.reload();
        return super.getItemPosition(object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}

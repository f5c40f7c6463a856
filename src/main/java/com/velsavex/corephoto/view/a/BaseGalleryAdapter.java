/*
 * Backs a photo grid whose positions map one to one onto the shared filesWithAd list. For each
 * position, getView decodes that file to at most itemSize on each side and shows it in an
 * ImageView as wide as the cell and itemSize tall. itemSize starts at 0, so setItemSize has to run
 * before rows are drawn, or every row gets a height of 0.
 */
package com.velsavex.corephoto.view.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velsavex.corephoto.LayoutRes;

import java.io.File;
import java.util.List;

/**
 * Gallery grid over filesWithAd: each File is shown as a square thumbnail of itemSize pixels.
 */
public class BaseGalleryAdapter extends BaseAdapter {

    protected Activity activity;
    /**
     * Raw list; getView casts each entry it draws to File.
     */
    protected List filesWithAd;
    protected int itemSize;

    public BaseGalleryAdapter(Activity activity, List files) {
        this.activity = activity;
        this.filesWithAd = files;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        return filesWithAd.size();
    }

    @Override
    public Object getItem(int position) {
        return filesWithAd.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A recycled ad row is no ImageView and is not reused here.
        ImageView iv = v instanceof ImageView ? (ImageView) v
                : (ImageView) activity.getLayoutInflater().inflate(LayoutRes.item_photo, parent, false);
        // Layout params are set on every call, so a new itemSize also reaches recycled rows.
        iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemSize));
        String path = ((File) filesWithAd.get(position)).getAbsolutePath();
        // Decodes the file on every bind, on the calling thread, with no cache.
        iv.setImageBitmap(com.velsavex.corephoto.g.ActivityUtils.decodeFile(path, itemSize, itemSize));
        return iv;
    }
}

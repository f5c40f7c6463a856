/*
 * Shows a list that mixes photo files with ad rows. Positions whose filesWithAd entry is a File
 * are drawn by the base adapter. Any other entry gets an ad row, whose child views are looked up
 * once and cached in a NativeAdHolder set as the view's tag. Ad rows are then given the height
 * itemSize when that value is set.
 */
package com.velsavex.photolib.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsavex.corephoto.a.NativeAdHolder;
import com.velsavex.corephoto.view.a.BaseGalleryAdapter;
import com.velsavex.photolib.R;

import java.io.File;
import java.util.List;

public class GalleryAdapter extends BaseGalleryAdapter {

    public GalleryAdapter(Activity activity, List files) {
        super(activity, files);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        NativeAdHolder nviewHolder;
        // Photos are drawn by the base adapter; the rest are ad rows.
        if (filesWithAd.get(position) instanceof File) {
            return super.getView(position, v, parent);
        }
        // A recycled view is reused only when its tag is a NativeAdHolder; a recycled photo row is
        // replaced by a freshly inflated ad layout.
        if(v == null || v.getTag() == null ||  !(v.getTag() instanceof NativeAdHolder)) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = layoutInflater.inflate(R.layout.item_photo_ads, parent, false);
            nviewHolder = new NativeAdHolder();
            nviewHolder.ratingBar = (RatingBar) v.findViewById(R.id.nativeAdStarRating);
            nviewHolder.socialContextTv = (TextView) v.findViewById(R.id.nativeAdSocialContext);
            nviewHolder.titleTv = (TextView) v.findViewById(R.id.nativeAdTitle);
            nviewHolder.ctaBtn = (Button) v.findViewById(R.id.nativeAdCTA);
            nviewHolder.topLayout = (RelativeLayout) v.findViewById(R.id.top_ll);
            v.setTag(nviewHolder);
        } else {
            nviewHolder = (NativeAdHolder) v.getTag();
        }
        // An itemSize of 0 leaves the height as inflated. With itemSize 320 and a current height
        // of 200, the height becomes 320; when it is already 320, setLayoutParams is skipped.
        if (itemSize != 0) {
            AbsListView.LayoutParams restParam = (AbsListView.LayoutParams) v.getLayoutParams();
            if (restParam != null) {
                if(restParam.height != itemSize){
                    restParam.height = itemSize;
                    v.setLayoutParams(restParam);
                }
            }
        }
        return v;
    }
}

/*
 * Builds RecyclerView rows for a list of app models, inflating its own layout for ad rows and
 * leaving every other view type to the base adapter. The untyped onBindViewHolder casts the holder
 * to GiftViewHolder and forwards it to the typed overload, which reads the model at that position.
 */
package com.velsavex.photolib.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsavex.corephoto.view.a.BaseGiftAdapter;
import com.velsavex.corephoto.view.a.GiftViewHolder;
import com.velsavex.corephoto.BaseGiftActivity;
import com.velsavex.photolib.R;

import java.util.List;

public class GiftViewAdapter extends BaseGiftAdapter {
    public GiftViewAdapter(List data, BaseGiftActivity listener) {
        super(data, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning a GiftViewHolder on both of its
        // branches.
        onBindViewHolder((GiftViewHolder) holder, position);
    }

    public void onBindViewHolder(GiftViewHolder holder, int position) {
        this.appModels.get(position);
    }

    public GiftViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_ADS) {
            View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_native_ads, viewGroup, false);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layoutView.getLayoutParams();
            // Margins are in pixels, 10 on each side; the params exist because the layout was
            // inflated against viewGroup.
            lp.setMargins(10, 10, 10, 10);
            layoutView.setLayoutParams(lp);
            return new AdViewHolder(layoutView);
        } else {
            return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    /**
     * Points the inherited logo, title, description and button fields at the ad layout's views,
     * and keeps the ad container as topRl.
     */
    public static class AdViewHolder extends GiftViewHolder {

        public RelativeLayout topRl;

        public AdViewHolder(View view) {
            super(view);
            topRl = (RelativeLayout) view.findViewById(R.id.adUnit);
            mLogoIv = (ImageView) view.findViewById(R.id.nativeLogo);
            mTitleTv = (TextView) view.findViewById(R.id.nativeAdTitle);
            mDescTv = (TextView) view.findViewById(R.id.nativeAdDesc);
            mOpenBtn = (Button) view.findViewById(R.id.nativeAdCTA);

        }
    }
}

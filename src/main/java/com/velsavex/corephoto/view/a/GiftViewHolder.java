/*
 * Looks up the four views of a promoted-app row once, when the holder is made, so each bind sets
 * them without searching the row again. The fields are public so the adapter can fill them
 * directly.
 */
package com.velsavex.corephoto.view.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavex.corephoto.R;

/**
 * The views of one promoted-app row.
 */
public class GiftViewHolder extends RecyclerView.ViewHolder {
    public ImageView mLogoIv;
    public TextView mTitleTv;
    public TextView mDescTv;
    public Button mOpenBtn;

    public GiftViewHolder(View view) {
        super(view);
        mLogoIv = (ImageView) view.findViewById(R.id.promo_logo_iv);
        mTitleTv = (TextView) view.findViewById(R.id.promo_title_tv);
        mDescTv = (TextView) view.findViewById(R.id.promo_desc_tv);
        mOpenBtn = (Button) view.findViewById(R.id.promo_open_btn);
    }
}

package com.velsavex.corephoto.a;

import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one native-ad row: star rating, social context, title, call-to-action button and the
 * row's top layout.
 */
public class NativeAdHolder {
    public RatingBar ratingBar;
    public TextView socialContextTv;
    public TextView titleTv;
    public Button ctaBtn;
    public RelativeLayout topLayout;
}

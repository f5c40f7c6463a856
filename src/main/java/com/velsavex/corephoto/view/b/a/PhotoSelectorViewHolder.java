/*
 * Holds the views of one photo-picker cell, looked up once by ID when the holder is created so
 * that rebinding needs no further lookups, and attaches the adapter's click listener to the whole
 * cell.
 */
package com.velsavex.corephoto.view.b.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsavex.corephoto.R;

public class PhotoSelectorViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbView;
    public TextView nameView;
    public TextView selectorCountView;
    public LinearLayout bottomLayout;
    public TextView itemCountView;
    public PhotoSelectorViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        thumbView = (ImageView) itemView.findViewById(R.id.item_selector_iv);
        nameView = (TextView) itemView.findViewById(R.id.item_selector_name_tv);
        selectorCountView = (TextView) itemView.findViewById(R.id.item_selector_count_tv);
        bottomLayout = (LinearLayout) itemView.findViewById(R.id.item_bottom_ll);
        itemCountView = (TextView) itemView.findViewById(R.id.item_count_tv);
        // All cells share one listener; it tells them apart by the tag the adapter puts on
        // itemView during binding.
        itemView.setOnClickListener(listener);
    }
}

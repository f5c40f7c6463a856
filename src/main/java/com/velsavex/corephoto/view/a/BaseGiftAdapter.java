/*
 * Feeds the gift screen's RecyclerView from appModels, where a null entry marks the ad slot and
 * any other entry is read as an AppModel. getItemViewType picks the row type, onCreateViewHolder
 * inflates the matching layout into a GiftViewHolder, and the typed onBindViewHolder fills app
 * rows. The activity plays two roles: it supplies the package manager and it listens to each row's
 * button, which carries its AppModel as tag.
 */
package com.velsavex.corephoto.view.a;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsavex.corephoto.LayoutRes;
import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.BaseGiftActivity;

import java.util.List;

/**
 * Rows of the gift screen: a promoted app per AppModel, the native ad where the list holds null.
 */
public class BaseGiftAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_APP = 0;
    public static final int VIEW_TYPE_ADS = 1;

    protected List appModels;
    protected BaseGiftActivity listener;

    public BaseGiftAdapter(List data, BaseGiftActivity listener) {
        appModels = data;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list [a, null, b] gives types 0, 1, 0.
        return appModels.get(position) == null ? VIEW_TYPE_ADS : VIEW_TYPE_APP;
    }

    @Override
    public int getItemCount() {
        return appModels.size();
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are wrapped in GiftViewHolder, but the ad row's fields are never used,
        // since binding stops at null.
        int layout = viewType == VIEW_TYPE_ADS ? LayoutRes.item_native_ads : LayoutRes.item_promo_app;
        return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The framework calls this generic overload; the cast holds because onCreateViewHolder
        // only ever makes GiftViewHolders.
        onBindViewHolder((GiftViewHolder) holder, position);
    }

    public void onBindViewHolder(GiftViewHolder holder, int position) {
        AppModel app = (AppModel) appModels.get(position);
        // the ad row shows its layout as it is
        if (app == null)
            return;
        holder.mLogoIv.setImageDrawable(app.logo);
        holder.mTitleTv.setText(app.title);
        holder.mDescTv.setText(app.desc);
        // Having a launch intent counts as installed, so the button reads open; without one it
        // reads install.
        boolean installed = listener.getPackageManager().getLaunchIntentForPackage(app.packageName) != null;
        holder.mOpenBtn.setText(installed ? StringRes.btn_open : StringRes.btn_install);
        // The tag tells the shared listener which app's button was tapped.
        holder.mOpenBtn.setTag(app);
        holder.mOpenBtn.setOnClickListener(listener);
    }

    /**
     * One promoted app.
     */
    public static class AppModel {
        public String packageName;
        public String title;
        public String desc;
        public Drawable logo;

        public AppModel(String packageName, String title, String desc, Drawable logo) {
            this.packageName = packageName;
            this.title = title;
            this.desc = desc;
            this.logo = logo;
        }
    }
}

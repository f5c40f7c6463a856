/*
 * Drives a two-level photo picker in a RecyclerView: at level -1 each row is a folder from items,
 * showing its name, photo count and first photo's thumbnail, and at any other level the rows are
 * the photos of the folder at index currentLevel. getItemCount and bind both read currentLevel, so
 * a level change needs a data-set notification before the list redraws; resetToRoot sends one,
 * setCurrentLevel does not. Each bound cell is tagged with its folder or photo object, which is
 * how the single shared click listener learns what was tapped.
 */
package com.velsavex.corephoto.view.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.LayoutRes;
import com.velsavex.corephoto.g.ThumbnailLoader;

import java.util.List;

public class PhotoSelectorAdapter extends RecyclerView.Adapter{
    /**
     * -1 means the folder list is shown; any other value is the index in items of the open folder.
     */
    protected int currentLevel;
    protected Context context;
    protected View.OnClickListener listener;
    /**
     * Raw list whose elements bind and getItemCount cast to PhotoFolder, so any other element type
     * fails with ClassCastException.
     */
    protected List items;
    private int rootLevel;
    private int itemSize;
    protected BitmapFactory.Options options;
    protected Bitmap emptyBitmap;

    public PhotoSelectorAdapter(Context context, View.OnClickListener listener, List items, int itemSize) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.itemSize = itemSize;
        options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of four, halving thumbnail memory at the cost
        // of any alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Decoded once here and handed to every thumbnail load as the placeholder.
        emptyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_empty_photo);
        // Both levels start at -1, so a new adapter opens on the folder list.
        rootLevel = -1;
        currentLevel = rootLevel;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    protected PhotoSelectorViewHolder createHolder(View view) {
        return new PhotoSelectorViewHolder(view, listener);
    }

    /**
     * Forces each cell to an itemSize by itemSize square with 5-pixel margins, then sizes the
     * selection-order badge to 30% of the side, truncated to int; for example, itemSize 200 gives
     * a 60 by 60 badge. The cast on the next line works because inflating with the parent and
     * attachToRoot false gives the view layout params generated by the RecyclerView.
     */
    public PhotoSelectorViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_selector_photo, parent, false);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        v.setLayoutParams(layoutParams);
        PhotoSelectorViewHolder holder = createHolder(v);
        holder.itemCountView.setWidth((int)(itemSize * 0.3));
        holder.itemCountView.setHeight((int)(itemSize * 0.3));
        return holder;
    }

    /**
     * Changes only the level that resetToRoot returns to; bind and getItemCount still compare
     * currentLevel with -1.
     */
    public void setRootLevel(int rootLevel) {
        this.rootLevel = rootLevel;
    }

    /**
     * At the folder level position indexes items. Inside a folder it indexes the open folder's
     * photos, the name bar is hidden, and the badge shows only for a photo with a positive
     * selectOrder, so the third photo picked shows 3.
     */
    public void bind(PhotoSelectorViewHolder holder, int position) {
        if (currentLevel == -1) {
            com.velsavex.corephoto.view.b.b.PhotoFolder groupItem = (com.velsavex.corephoto.view.b.b.PhotoFolder) items.get(position);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.itemCountView.setVisibility(View.GONE);
            holder.nameView.setText(groupItem.name);
            holder.selectorCountView.setText(String.valueOf(groupItem.getCount()));
            // The folder's thumbnail is its photo at index 0, loaded with the same RGB_565 options
            // and placeholder as single photos.
            ThumbnailLoader.load(context, groupItem.getPhoto(0).id, groupItem.getPhoto(0).orientation, options, holder.thumbView, emptyBitmap);
            // Set on both branches because the click listener reads the tapped object back from
            // the view's tag.
            holder.itemView.setTag(groupItem);
        } else {
            com.velsavex.corephoto.view.b.b.PhotoFolder groupItem = (com.velsavex.corephoto.view.b.b.PhotoFolder) items.get(currentLevel);
            com.velsavex.corephoto.view.b.b.PhotoItem menuItem = groupItem.getPhoto(position);
            holder.bottomLayout.setVisibility(View.GONE);
            if (menuItem.selectOrder > 0) {
                holder.itemCountView.setVisibility(View.VISIBLE);
                holder.itemCountView.setText(String.valueOf(menuItem.selectOrder));
            } else {
                holder.itemCountView.setVisibility(View.GONE);
            }
            ThumbnailLoader.load(context, menuItem.id, menuItem.orientation, options, holder.thumbView, emptyBitmap);
            holder.itemView.setTag(menuItem);
        }
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    /**
     * Returns true only when currentLevel already equals rootLevel, with nothing changed.
     * Otherwise it jumps back, refreshes the whole list and returns false.
     */
    public boolean resetToRoot() {
        boolean backToRoot;

        if (currentLevel != rootLevel) {
            currentLevel = rootLevel;
            backToRoot = false;
            notifyDataSetChanged();
        } else {
            backToRoot = true;
        }
        return backToRoot;
    }

    @Override
    public int getItemCount() {
        // Number of folders at level -1; otherwise the photo count of the folder at index
        // currentLevel.
        return currentLevel == -1 ? items.size() : ((com.velsavex.corephoto.view.b.b.PhotoFolder) items.get(currentLevel)).getCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((PhotoSelectorViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}

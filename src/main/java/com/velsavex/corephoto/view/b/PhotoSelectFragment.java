/*
 * Groups the media store's images by folder, newest first, and hands that list to
 * PhotoSelectorAdapter, which shows either the folders or one folder's photos, depending on its
 * current level. Taps on OK, folders and photos all arrive in onClick, told apart by view id and
 * tag. The selected list and each PhotoItem's selectOrder are kept in step here, and the adapter
 * is redrawn after each change. The hosting activity must implement OnOkClickListener, since
 * onClick casts it.
 */
package com.velsavex.corephoto.view.b;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsavex.corephoto.LayoutRes;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.ScreenUtils;
import com.velsavex.corephoto.view.b.a.PhotoSelectorAdapter;
import com.velsavex.corephoto.view.b.b.PhotoFolder;
import com.velsavex.corephoto.view.b.b.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's photos grouped by folder: the folders first, then a folder's photos. A single pick
 * hands the tapped photo to the activity at once; a multiple pick collects photos, numbered in
 * the order picked, up to EXTRA_MAX_COUNT, until OK or a collage button.
 */
public class PhotoSelectFragment extends Fragment implements View.OnClickListener {
    /**
     * Also divides the screen width to size each cell.
     */
    private static final int COLUMNS = 3;

    protected PhotoSelectorAdapter adapter;
    private List<PhotoFolder> folders = new ArrayList<>();
    /**
     * Picks in order; the entry at index i has selectOrder i + 1.
     */
    private List<PhotoItem> selected = new ArrayList<>();
    private int maxCount;
    private boolean multiple;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.frag_multi_photo_selector, container, false);
        Bundle args = getArguments();
        maxCount = args.getInt("EXTRA_MAX_COUNT");
        String action = args.getString("EXTRA_ACTION");
        // contains is true for both ACTION_MULTIPLE_PICK and ACTION_MULTIPLE_PICK_FOR_COLLAGE, so
        // a collage pick is multiple too; the arguments must hold EXTRA_ACTION.
        multiple = action.contains("ACTION_MULTIPLE_PICK");
        boolean forCollage = "ACTION_MULTIPLE_PICK_FOR_COLLAGE".equals(action);
        view.findViewById(R.id.collage_ll).setVisibility(forCollage ? View.VISIBLE : View.GONE);
        View okBtn = view.findViewById(R.id.btn_ok);
        // OK shows only for a plain multiple pick; a collage pick ends through its own buttons.
        okBtn.setVisibility(multiple && !forCollage ? View.VISIBLE : View.GONE);
        okBtn.setOnClickListener(this);

        // The folders are filled before the adapter is built, because the adapter is handed this
        // same list.
        loadFolders();
        RecyclerView photoRv = (RecyclerView) view.findViewById(R.id.photo_rv);
        // On a 1080-pixel-wide screen each cell gets 1080 / 3 - 10 = 350 pixels.
        photoRv.setLayoutManager(new GridLayoutManager(getActivity(), COLUMNS));
        // 10 px of margins per item, as the adapter sets them
        adapter = new PhotoSelectorAdapter(getActivity(), this, folders, ScreenUtils.getScreenWidth(getActivity()) / COLUMNS - 10);
        String specificPath = args.getString("EXTRA_SPECIFIC_PATH");
        // Folder paths come from map keys, so at most one matches; a null or unknown path leaves
        // the adapter's levels as they were.
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).path.equals(specificPath)) {
                // the specific folder is the root: back from it leaves
                adapter.setRootLevel(i);
                adapter.setCurrentLevel(i);
            }
        }
        photoRv.setAdapter(adapter);
        initAdv(view);
        return view;
    }

    private void loadFolders() {
        // Columns are read below by index: 0 is the id, 1 the file path, 2 the orientation.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor the folder list stays empty.
        if (cursor == null)
            return;
        // Because rows arrive newest first, folders keep the order of their newest photo, and each
        // folder's photos stay newest first.
        Map<String, PhotoFolder> byPath = new LinkedHashMap<>();
        while (cursor.moveToNext()) {
            File file = new File(cursor.getString(1));
            PhotoFolder folder = byPath.get(file.getParent());
            if (folder == null) {
                folder = new PhotoFolder(file.getParent(), file.getParentFile().getName());
                byPath.put(folder.path, folder);
            }
            folder.photos.add(new PhotoItem(cursor.getLong(0), cursor.getInt(2)));
        }
        cursor.close();
        // Added into the list object the adapter already refers to.
        folders.addAll(byPath.values());
    }

    protected void initAdv(View view) {
    }

    /**
     * Returns true when already at the folders (or the specific folder); otherwise goes back to
     * them and returns false.
     */
    public boolean backToHome() {
        return adapter.resetToRoot();
    }

    public List<PhotoItem> getSelectedImageModelList() {
        return selected;
    }

    @Override
    public void onClick(View v) {
        // This cast throws if the activity does not implement OnOkClickListener.
        OnOkClickListener listener = (OnOkClickListener) getActivity();
        Object tag = v.getTag();
        if (v.getId() == R.id.btn_ok) {
            listener.onOkClick(selected);
        } else if (tag instanceof PhotoFolder) {
            // indexOf finds the tag because it is the same PhotoFolder object held in folders.
            adapter.setCurrentLevel(folders.indexOf(tag));
            adapter.notifyDataSetChanged();
            getActivity().setTitle(((PhotoFolder) tag).name);
        } else if (!multiple) {
            List<PhotoItem> items = new ArrayList<>();
            items.add((PhotoItem) tag);
            listener.onOkClick(items);
        } else {
            PhotoItem photo = (PhotoItem) tag;
            // An order above 0 means the photo is already picked. For example, with picks A, B, C
            // at 1, 2, 3, unpicking B leaves A at 1 and C at 2.
            if (photo.selectOrder > 0) {
                // unpicked: the ones after it move up a place
                selected.remove(photo);
                photo.selectOrder = 0;
                for (int i = 0; i < selected.size(); i++)
                    selected.get(i).selectOrder = i + 1;
            } else if (selected.size() >= maxCount) {
                com.velsavex.corephoto.g.ActivityUtils.showToast(getActivity(), getString(StringRes.str_exceed_max_selected_photos, maxCount));
                return;
            } else {
                selected.add(photo);
                // The order is the list size after the add, so the newest pick gets the highest
                // number.
                photo.selectOrder = selected.size();
            }
            adapter.notifyDataSetChanged();
        }
    }
}

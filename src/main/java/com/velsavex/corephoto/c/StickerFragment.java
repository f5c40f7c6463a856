/*
 * Lists every asset under stickers/emoji1, stickers/emoji2 and stickers/emoji_love into a grid of
 * ImageViews, each of which loads its bitmap from the assets through ActivityUtils. The position
 * passed to the listener maps to the asset path at that index.
 */
package com.velsavex.corephoto.c;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.velsavex.corephoto.LayoutRes;
import com.velsavex.corephoto.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking a sticker from the assets' stickers/ folders; the grid's items are the asset paths and
 * a click goes to the listener set with setListener().
 */
public class StickerFragment extends Fragment {
    private static final String[] FOLDERS = {"emoji1", "emoji2", "emoji_love"};
    private AdapterView.OnItemClickListener listener;

    /**
     * Must be called before onCreateView, which reads the listener only once; a later call does
     * not reach the grid.
     */
    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.frag_editor_sticker, container, false);
        List stickers = new ArrayList();
        // If one folder listing fails, the loop stops, so the grid shows only the stickers
        // gathered before that folder.
        try {
            for (String folder : FOLDERS) {
                for (String name : getActivity().getAssets().list("stickers/" + folder)) {
                    stickers.add("stickers/" + folder + "/" + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView gv = (GridView) view.findViewById(R.id.sticker_gv);
        // Layout resource 0 is never inflated because getView is overridden. A recycled ImageView
        // gets the bitmap for its new position.
        gv.setAdapter(new ArrayAdapter(getActivity(), 0, stickers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                iv.setImageBitmap(com.velsavex.corephoto.g.ActivityUtils.getInstance().getAssetBitmap((String) getItem(position)));
                return iv;
            }
        });
        gv.setOnItemClickListener(listener);
        return view;
    }
}

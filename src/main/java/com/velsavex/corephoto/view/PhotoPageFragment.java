package com.velsavex.corephoto.view;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velsavex.corephoto.LayoutRes;
import com.velsavex.corephoto.R;

/**
 * One page of the photo pager: the photo at BUNDLE_PATH, decoded at 1/BUNDLE_IN_SAMPLE_SIZE.
 */
public class PhotoPageFragment extends Fragment {

    private ImageView photoIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.fragment_photo, container, false);
        photoIv = (ImageView) v.findViewById(R.id.photo_iv);
        reload();
        return v;
    }

    /**
     * Decodes the file again, so an edit written to the same path shows.
     */
    public void reload() {
        if (photoIv == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = getArguments().getInt("BUNDLE_IN_SAMPLE_SIZE", 1);
        photoIv.setImageBitmap(BitmapFactory.decodeFile(getArguments().getString("BUNDLE_PATH"), options));
    }
}

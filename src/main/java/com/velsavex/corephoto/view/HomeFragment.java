package com.velsavex.corephoto.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.g.ActivityUtils;
import com.velsavex.corephoto.ScreenUtils;

import java.io.File;

/**
 * The home fragment with a cover photo: .cover.jpg in the files folder, else the default cover.
 */
public class HomeFragment extends BaseHomeFragment {

    private ImageView coverIv;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coverIv = (ImageView) view.findViewById(R.id.cover_iv);
        coverIv.setVisibility(View.VISIBLE);
        view.findViewById(R.id.cover_edit_ib).setVisibility(View.VISIBLE);
        reloadCover();
    }

    public void reloadCover() {
        File cover = new File(getActivity().getFilesDir(), ".cover.jpg");
        if (cover.exists()) {
            coverIv.setImageBitmap(ActivityUtils.decodeFile(cover.getPath(), ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity())));
        } else {
            coverIv.setImageResource(R.drawable.default_cover);
        }
    }

    /**
     * Width / height of the cover as shown, so an edited photo fills it; 16:9 before layout.
     */
    public float getCoverRatio() {
        if (coverIv.getHeight() == 0) {
            return 16f / 9;
        }
        return (float) coverIv.getWidth() / coverIv.getHeight();
    }
}

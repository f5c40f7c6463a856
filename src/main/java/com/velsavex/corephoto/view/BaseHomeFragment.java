package com.velsavex.corephoto.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsavex.corephoto.LayoutRes;

/**
 * The home screen's buttons (frag_home); they call the activity's onBtnClick.
 */
public class BaseHomeFragment extends Fragment {

    // the partner app that the recommend button opens
    private static final String RECOMMEND_PACKAGE = "com.velsavex.blendercamera";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.frag_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // the view is in the activity by now, as a banner found by id needs
        initAdv(view);
    }

    protected void initAdv(View view) {
    }

    public String getPackageName() {
        return RECOMMEND_PACKAGE;
    }
}

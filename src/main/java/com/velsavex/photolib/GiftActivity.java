package com.velsavex.photolib;

import com.velsavex.corephoto.a.g;
import com.velsavex.corephoto.x;
import com.velsavex.photolib.view.adapter.GiftViewAdapter;

public class GiftActivity extends x {
    @Override
    protected void populateAppList() {
    }

    @Override
    protected void createAdapter() {
        // The adapter wraps appList as it stands when createAdapter runs.
        mAdapter = new GiftViewAdapter(appList, GiftActivity.this);
    }

    @Override
    protected void onDestroy() {
        // g.a() is null-checked before d(), then the superclass finishes teardown.
        if (g.a() != null) {
            g.a().d();
        }
        super.onDestroy();
    }
}

package com.velsavex.corephoto.b;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.d.a.BaseUIHelper;

/**
 * A screen run by a helper: it builds the helper on its layout and hands it clicks, back, resume,
 * pause and memory trims.
 */
public abstract class BaseHelperActivity extends AppCompatActivity {
    protected BaseUIHelper baseHelper;

    /**
     * The layout must be set before initHelper, whose helper looks its views up.
     */
    protected abstract int getContentLayout();

    protected abstract void initHelper();

    protected void initAdv() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.velsavex.corephoto.g.ActivityUtils.init(this);
        setContentView(getContentLayout());
        initHelper();
        initAdv();
    }

    public void onBtnClick(View v) {
        baseHelper.onBtnClick(v.getId());
    }

    /**
     * The helper answers true once it has nothing left to close.
     */
    @Override
    public void onBackPressed() {
        if (baseHelper.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        baseHelper.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        baseHelper.onActivityPause();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        baseHelper.setTrimMemoryLevel(level);
    }

    public void setBusyLayVisibility(int visibility) {
        findViewById(R.id.process_tv).setVisibility(visibility);
    }
}

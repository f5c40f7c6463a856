package com.velsavex.photolib;

import com.velsavex.corephoto.a.EditInterstitialHolder;
import com.velsavex.corephoto.a.CloseInterstitialHolder;
import com.velsavex.corephoto.CoverActivity;

public class HomeWithCoverActivity extends CoverActivity{

    @Override
    protected Class getActivityClass(int activityId) {
        Class activity = null;
        switch (activityId) {
            // MODE_COVER_EDITOR is handled only here; every other id falls back to the HomeBaseActivity table,
            // so it may still be null.
            case MODE_COVER_EDITOR:
                activity = CoverEditorActivity.class;
                break;
            default:
                activity = HomeBaseActivity.getActivityClassStatic(activityId);
        }
        return activity;
    }

    @Override
    protected void initAdv() {
        // Paired with the two interstitial holders' release() in onDestroy.
        EditInterstitialHolder.init(this);
        CloseInterstitialHolder.init(this);
    }

    @Override
    public void onDestroy() {
        EditInterstitialHolder.release();
        CloseInterstitialHolder.release();
        super.onDestroy();
    }
}

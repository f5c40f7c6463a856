package com.velsavex.photolib;

import com.velsavex.corephoto.a.f;
import com.velsavex.corephoto.a.g;
import com.velsavex.corephoto.CoverActivity;

public class HomeWithCoverActivity extends CoverActivity{

    @Override
    protected Class getActivityClass(int activityId) {
        Class activity = null;
        switch (activityId) {
            // 1001 is handled only here; every other id falls back to the HomeBaseActivity table,
            // so it may still be null.
            case 1001:
                activity = CoverEditorActivity.class;
                break;
            default:
                activity = HomeBaseActivity.getActivityClassStatic(activityId);
        }
        return activity;
    }

    @Override
    protected void initAdv() {
        // Paired with f.b() and g.b() in onDestroy.
        f.a(this);
        g.a(this);
    }

    @Override
    public void onDestroy() {
        f.b();
        g.b();
        super.onDestroy();
    }
}

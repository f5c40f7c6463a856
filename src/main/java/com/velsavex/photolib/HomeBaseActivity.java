package com.velsavex.photolib;

import android.support.v4.app.Fragment;

import com.velsavex.corephoto.a.EditInterstitialHolder;
import com.velsavex.corephoto.a.CloseInterstitialHolder;
import com.velsavex.corephoto.AboutActivity;
import com.velsavex.photolib.view.HomeFragment;

public class HomeBaseActivity extends com.velsavex.corephoto.HomeBaseActivity {

    @Override
    protected Fragment createHomeFragment() {
        return new HomeFragment();
    }

    @Override
    protected Class getActivityClass(int activityId) {
        return getActivityClassStatic(activityId);
    }

    @Override
    protected void initAdv() {
        // Paired with the two holders' release() in onDestroy; other screens null-check their getInstance()
        // before using them.
        EditInterstitialHolder.init(this);
        CloseInterstitialHolder.init(this);
    }

    /**
     * Static so HomeWithCoverActivity can reuse it. Ids group as 1xx editors, 2xx cameras and 3xx
     * other screens; an unknown id returns null.
     */
    public static Class getActivityClassStatic(int activityId) {
        Class activity = null;
        switch (activityId) {
            case 301:
                activity = MultiPhotoSelectorActivity.class;
                break;

            case 202:
                activity = BlenderCameraActivity.class;
                break;
            case 203:
                activity = CollageGCameraActivity.class;
                break;
            case 204:
                activity = ShapeCameraActivity.class;
                break;

            case 105:
                activity = BlenderEditorActivity.class;
                break;
            case 102:
                activity = ShapeEditorActivity.class;
                break;
            case 103:
                activity = SquareEditorActivity.class;
                break;
            case 104:
                activity = PipEditorActivity.class;
                break;
            case 107:
                activity = FiltersEditorActivity.class;
                break;
            case 106:
                activity = PhotoCropActivity.class;
                break;

            case 302:
                activity = SplashScreen.class;
                break;
            case 303:
                activity = TemplateActivity.class;
                break;
            case 304:
                activity = GalleryActivity.class;
                break;
            case 305:
                activity = GiftActivity.class;
                break;
            case 306:
                activity = AboutActivity.class;
                break;
        }
        return activity;
    }


    @Override
    public void onDestroy() {
        // Released before super.onDestroy, the reverse of initAdv.
        EditInterstitialHolder.release();
        CloseInterstitialHolder.release();
        super.onDestroy();
    }
}

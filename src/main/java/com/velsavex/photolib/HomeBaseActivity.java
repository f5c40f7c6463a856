/*
 * Home screen of this app. It gives the shared home base a HomeFragment and a table from mode ids
 * to the app's activity classes, and it owns the lifetime of the edit and close interstitial
 * holders. initAdv sets both holders up, and onDestroy releases them before the base tears down;
 * other screens reach them through getInstance(). The table is a static method, so
 * HomeWithCoverActivity can reuse it for every id it does not handle itself.
 */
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
        // Delegates to the static table, so the instance lookup and the static lookup give the
        // same answer for every id.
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
     * Returns null for any id not listed here, including MODE_COVER_EDITOR, which only
     * HomeWithCoverActivity maps; callers must handle a null class.
     */
    public static Class getActivityClassStatic(int activityId) {
        Class activity = null;
        switch (activityId) {
            case MODE_MULTI_PHOTO_SELECTOR:
                activity = MultiPhotoSelectorActivity.class;
                break;

            case CAMERA_MODE_BLENDER:
                activity = BlenderCameraActivity.class;
                break;
            case CAMERA_MODE_COLLAGE:
                activity = CollageGCameraActivity.class;
                break;
            case CAMERA_MODE_SHAPE:
                activity = ShapeCameraActivity.class;
                break;

            case EDITOR_MODE_BLENDER:
                activity = BlenderEditorActivity.class;
                break;
            case EDITOR_MODE_SHAPE:
                activity = ShapeEditorActivity.class;
                break;
            case EDITOR_MODE_SQUARE:
                activity = SquareEditorActivity.class;
                break;
            case EDITOR_MODE_PIP:
                activity = PipEditorActivity.class;
                break;
            case EDITOR_MODE_FILTERS:
                activity = FiltersEditorActivity.class;
                break;
            case EDITOR_MODE_CROP:
                activity = PhotoCropActivity.class;
                break;

            case MODE_SPLASH_SCREEN:
                activity = SplashScreen.class;
                break;
            case MODE_TEMPLATE:
                activity = TemplateActivity.class;
                break;
            case MODE_GALLERY:
                activity = GalleryActivity.class;
                break;
            case MODE_GIFT:
                activity = GiftActivity.class;
                break;
            case MODE_ABOUT:
                activity = AboutActivity.class;
                break;
        }
        return activity;
    }


    @Override
    public void onDestroy() {
        // The holders are released in the same order initAdv set them up, and both go before
        // super.onDestroy.
        EditInterstitialHolder.release();
        CloseInterstitialHolder.release();
        super.onDestroy();
    }
}

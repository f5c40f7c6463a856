/*
 * Home screen built on HomeWithCoverActivity. getActivityClass sends the cover, default editor and
 * default camera modes to this package's subclasses and passes any other mode to the parent.
 * appendMenu adds four extra entries. appAction is assigned before super.onCreate so it is already
 * in place while the parent's onCreate runs.
 */
package com.velsavex.mirrorphoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.photolib.HomeWithCoverActivity;
import com.umeng.analytics.MobclickAgent;
import com.villain.perfectedi.coolwater.R;

public class HomeActivity extends HomeWithCoverActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The analytics resume is paired with the onPause call below; the interstitial is
        // requested on every return to this screen.
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_01);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void appendMenu(Menu menu) {
        // All four items join group 2 with orders 1 to 4, which sets their display order, and this
        // activity handles their clicks.
        menu.add(2, R.id.btn_editor_blendercamera, 1, R.string.popup_menu_blendercamera)
                .setIcon(R.drawable.icon_editor_blender).setOnMenuItemClickListener(this);
        menu.add(2, R.id.btn_editor_slideshow, 2, R.string.popup_menu_slideshow)
                .setIcon(R.drawable.icon_editor_slideshow).setOnMenuItemClickListener(this);
        menu.add(2, R.id.btn_editor_squarevideo, 3, R.string.popup_menu_squarevideo)
                .setIcon(R.drawable.icon_editor_square).setOnMenuItemClickListener(this);
        menu.add(2, R.id.btn_editor_videocollage, 4, R.string.popup_menu_videocollage)
                .setIcon(R.drawable.icon_template).setOnMenuItemClickListener(this);
    }

    @Override
    protected Class getActivityClass(int action) {
        Class cls;
        switch (action) {
            case MODE_COVER_EDITOR:
                cls = CoverEditorActivity.class;
                break;
            case EDITOR_MODE_DEFAULT:
                cls = MirrorEditorActivity.class;
                break;
            case CAMERA_MODE_DEFAULT:
                cls = MirrorCameraActivity.class;
                break;
            // Any mode not matched above is resolved by the parent's mapping.
            default:
                cls = super.getActivityClass(action);
                break;
        }
        return cls;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        appAction = "com.velsavex.mirrorphoto.action.SEND";
        super.onCreate(savedInstanceState);
    }
}

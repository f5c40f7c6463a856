/*
 * Configures a mirror helper for cover editing. initHelper reads the target width-to-height ratio
 * from the launching intent and preselects a frame and a mirror. The toolbar loses three actions,
 * the menu is a fixed seven-entry list built once, and onViewReady applies the ratio to the
 * surface on the UI thread.
 */
package com.velsavex.mirrorphoto.helper;

import android.view.View;

import com.velsavex.corephoto.b.SecondHelperActivity;
import com.velsavex.corephoto.d.MirrorHelper;
import com.velsavex.corephoto.g.OperationUtils;
import com.velsavex.corephoto.h.a.EditorSurface;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;
import com.villain.perfectedi.coolwater.R;

import java.util.ArrayList;

public class CoverEditorHelper extends MirrorHelper {
    float wHRatio;
    public CoverEditorHelper(SecondHelperActivity activity){
        super(activity);

    }

    @Override
    protected void initHelper() {
        super.initHelper();
        // Falls back to 1.7777778, which is 16 divided by 9, when the intent carries no
        // INTENT_EDITOR_RATIO extra.
        wHRatio = activity.getIntent().getFloatExtra("INTENT_EDITOR_RATIO",
                1.7777778F);
        // frames must be non-empty and mirrors must hold at least nine entries at this point, or
        // get throws IndexOutOfBoundsException.
        curFrame = (Operation) frames.get(0);
        curMirror = (Operation) mirrors.get(8);
    }

    @Override
    protected void createSurfaceView() {
        super.createSurfaceView();
        ((EditorSurface) mSurfaceView).setEnableOverlayRotate(false);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.findViewById(R.id.action_settings).setVisibility(View.GONE);
        toolbarView.findViewById(R.id.action_random).setVisibility(View.GONE);
        toolbarView.findViewById(R.id.action_change).setVisibility(View.GONE);
    }

    @Override
    protected void loadMenus() {
        // Built only on the first call, so later calls keep the same list. Each entry pairs a
        // label, a thumbnail asset path and an integer ID.
        if (menus == null) {
            menus = new ArrayList<SimpleMenuEntry>();

            menus.add(new SimpleMenuEntry(activity.getString(R.string.editor_mirror_name),
                    "thumbs/menus/mirror.png", 101));

            menus.add(new SimpleMenuEntry(activity.getString(R.string.editor_common_effect),
                    "thumbs/menus/menu_effect.png", 1));
            menus.add(new SimpleMenuEntry(activity.getString(R.string.editor_common_sticker),
                    "thumbs/menus/menu_sticker.png", 10));
            menus.add(new SimpleMenuEntry(activity.getString(R.string.editor_common_text),
                    "thumbs/menus/menu_text.png", 5));
            menus.add(new SimpleMenuEntry(activity.getString(R.string.editor_more_edit),
                    "thumbs/menus/menu_more_edit.png", 13));
            menus.add(new SimpleMenuEntry(activity.getString(R.string.editor_common_random),
                    "thumbs/menus/menu_random.png", 11));
            menus.add(new SimpleMenuEntry(activity.getString(R.string.editor_common_crop),
                    "thumbs/menus/menu_crop.png", 12));
        }
    }

    @Override
    public void onViewReady() {
        // Posted to the UI thread because resizing the surface is a view change, which Android
        // allows only there. setWhRatio and fitSurface get the same ratio, so content and view
        // size agree.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSurfaceView.setWhRatio(wHRatio);
                OperationUtils.fitSurface(activity, mSurfaceView, wHRatio);
            }
        });
    }
}

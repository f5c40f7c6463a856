package com.velsavex.corephoto.d.c;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;

import java.util.ArrayList;

/**
 * More edit: brightness, contrast, saturation and vignette sliders, and a quarter turn.
 */
public class MoreEditPartHelper extends PartHelper {
    private static final int[] NAMES = {StringRes.editor_adjust_brightness, StringRes.editor_adjust_contrast,
            StringRes.editor_adjust_saturation, StringRes.editor_adjust_vignette, StringRes.editor_common_rotate};
    /**
     * Slider positions 0..1; the middle is the unchanged photo, except for vignette (none at 0).
     */
    private float[] adjust = {0.5f, 0.5f, 0.5f, 0f};
    private int rotate;

    public MoreEditPartHelper(com.velsavex.corephoto.b.SecondHelperActivity activity, com.velsavex.corephoto.h.a.BaseSurface surface) {
        super(activity, surface);
    }

    /**
     * The editor makes this helper before its surface, and hands the surface on here.
     */
    public void setSurface(com.velsavex.corephoto.h.a.BaseSurface surface) {
        mSurfaceView = surface;
    }

    /**
     * Puts the current values on the surface.
     */
    public void applyValues() {
        mSurfaceView.setAdjust(adjust[0] * 2 - 1, adjust[1] * 2, adjust[2] * 2, adjust[3]);
        mSurfaceView.setRotate(rotate);
        mSurfaceView.requestRender();
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            menus = new ArrayList();
            for (int i = 0; i < NAMES.length; i++) {
                menus.add(new SimpleMenuEntry(activity.getString(NAMES[i]), null, i));
            }
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        if (pos == 4) {
            onCancel();
            rotate = (rotate + 90) % 360;
            applyValues();
        } else {
            showPanel(pos);
        }
    }

    @Override
    protected void onShowPanel(int opType) {
        showOperationSb(opType, NAMES[opType], adjust[opType]);
    }

    @Override
    protected void onProgressChanged(float progress) {
        adjust[curOpType] = progress;
        applyValues();
    }
}

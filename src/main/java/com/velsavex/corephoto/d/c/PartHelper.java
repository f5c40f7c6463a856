package com.velsavex.corephoto.d.c;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velsavex.corephoto.h.e.a.Overlay;

/**
 * Base of the editor and of its part helpers. A part helper edits on the editor's surface and
 * shows its own menu, with a back button, in the editor's menu bar.
 */
public class PartHelper extends com.velsavex.corephoto.d.a.EditorUIHelper {
    public Overlay selectedOverlay;

    public PartHelper(com.velsavex.corephoto.b.SecondHelperActivity activity) {
        super(activity);
        initToolbar();
    }

    public PartHelper(com.velsavex.corephoto.b.SecondHelperActivity activity, com.velsavex.corephoto.h.a.BaseSurface surface) {
        super(activity);
        mSurfaceView = surface;
        showBackBtn = true;
    }

    /**
     * Read from BaseUIHelper's constructor: the part helpers' panels look like the editor's.
     */
    @Override
    protected int getMenuBgColor() {
        return com.velsavex.corephoto.R.color.default_main_editor_actionbar;
    }

    public void showMenu() {
        loadMenus();
        setMenuAdapter();
    }

    public void showMenu(Overlay overlay) {
        selectedOverlay = overlay;
        showMenu();
    }

    /**
     * Closes this helper's open panel. True keeps control here: a panel was open.
     */
    public boolean onCancel() {
        boolean kept = dismissViewModal();
        curOpType = OP_TYPE_EMPTY;
        return kept;
    }

    /**
     * Closes the open panel of opType, or opens it through onShowPanel once the open panel has
     * slid away.
     */
    protected void showPanel(final int opType) {
        if (curOpType == opType) {
            onCancel();
        } else {
            dismissViewModal(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onShowPanel(opType);
                }
            });
        }
    }

    protected void onShowPanel(int opType) {
    }
}

/*
 * Adds a mirror choice to the camera helper. The mirror list is loaded at init with its first
 * entry selected. The r1 button toggles a grid of mirrors. Each operations update hands the
 * current effect, frame and mirror to the surface together.
 */
package com.velsavex.photolib.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.h.d.Operation;

import java.util.List;

/**
 * The mirror camera: the live frames and the photo mirrored as the mirror editor does, the mirrors
 * in a grid under the screen's own button.
 */
public class MirrorCameraHelper extends com.velsavex.corephoto.d.a.CameraHelper {
    protected static final int OP_TYPE_MIRROR = 101;
    protected List mirrors;
    protected Operation curMirror;

    public MirrorCameraHelper(com.velsavex.corephoto.b.HelperActivity activity) {
        super(activity);
    }

    @Override
    protected void initHelper() {
        super.initHelper();
        mirrors = com.velsavex.corephoto.g.OperationUtils.getMirrors();
        curMirror = (Operation) mirrors.get(0);
    }

    @Override
    public void onBtnClick(int id) {
        // Other buttons go to the base. Pressing r1 while the mirror grid is the open panel only
        // closes it.
        if (id != R.id.camera_r1_btn) {
            super.onBtnClick(id);
        } else if (curOpType == OP_TYPE_MIRROR) {
            dismissViewModal();
        } else {
            // The grid opens only after the closing animation ends, so curOps and curOpIndex are
            // set for the new grid, not the panel being dismissed.
            dismissViewModal(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    curOps = mirrors;
                    curOpIndex = mirrors.indexOf(curMirror);
                    showOperationGrid(OP_TYPE_MIRROR);
                }
            });
        }
    }

    @Override
    protected void onOperationClick(int position) {
        // The mirror is recorded first, so it is already current when the base handles the click.
        if (curOpType == OP_TYPE_MIRROR) {
            curMirror = (Operation) mirrors.get(position);
        }
        super.onOperationClick(position);
    }

    @Override
    protected void updateOperations() {
        mSurfaceView.setOperation(curEffect, curFrame, curMirror);
    }
}

/*
 * Adds a mirror panel to the single-photo editor. A menu entry placed first opens a grid over the
 * mirrors list, and picking a cell makes that mirror curMirror and pushes effect, frame and mirror
 * to the surface together. The first mirror in the list is the choice set up in initHelper.
 */
package com.velsavex.corephoto.d;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.b.SecondHelperActivity;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;

import java.util.List;

/**
 * The mirror editor: the single-photo editor with a mirror menu (OP_TYPE_MIRROR) over the nine mirrors.
 */
public class MirrorHelper extends com.velsavex.corephoto.d.a.PhotoEditorHelper {
    protected static final int OP_TYPE_MIRROR = 101;
    protected List mirrors;
    protected Operation curMirror;

    public MirrorHelper(SecondHelperActivity activity) {
        super(activity);
    }

    @Override
    protected void initHelper() {
        super.initHelper();
        mirrors = com.velsavex.corephoto.g.OperationUtils.getMirrors();
        curMirror = (Operation) mirrors.get(0);
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            super.loadMenus();
            // Inserted at index 0 after the base menus load, so the mirror entry comes first and
            // every other entry moves one place right; the null check keeps a second call from
            // adding it twice.
            menus.add(0, new SimpleMenuEntry(activity.getString(StringRes.editor_mirror_name), "thumbs/menus/mirror.png", OP_TYPE_MIRROR));
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        // Matched by id rather than by position; a pos at or beyond the list size skips the lookup
        // and goes to the base handling.
        if (pos < menus.size() && ((com.velsavex.corephoto.h.d.f.MenuEntry) menus.get(pos)).getId() == OP_TYPE_MIRROR) {
            showPanel(OP_TYPE_MIRROR);
        } else {
            super.onMenuClick(pos);
        }
    }

    @Override
    protected void onShowPanel(int opType) {
        curOps = mirrors;
        curOpIndex = mirrors.indexOf(curMirror);
        showOperationGrid(opType);
    }

    @Override
    protected void onOperationClick(int pos) {
        if (curOpType == OP_TYPE_MIRROR) {
            curOpIndex = pos;
            curMirror = (Operation) mirrors.get(pos);
            updateSelectedOp(false);
            updateOperations();
        } else {
            super.onOperationClick(pos);
        }
    }

    @Override
    protected void updateOperations() {
        // Sends all three choices at once, so changing the mirror keeps the current effect and
        // frame on the surface.
        mSurfaceView.setOperation(curEffect, curFrame, curMirror);
    }
}

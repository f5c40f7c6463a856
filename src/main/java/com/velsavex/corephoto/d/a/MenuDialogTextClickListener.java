package com.velsavex.corephoto.d.a;

import android.view.View;

/**
 * The text fragment's OK: closes the fragment and adds its text as an overlay.
 */
class MenuDialogTextClickListener implements View.OnClickListener {

    final BaseEditorHelper helper;

    MenuDialogTextClickListener(BaseEditorHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void onClick(View v) {
        String text = helper.textFrag.getText();
        helper.activity.getSupportFragmentManager().popBackStack();
        if (text.trim().length() > 0) {
            ((com.velsavex.corephoto.h.a.EditorSurface) helper.mSurfaceView).addOverlay(new com.velsavex.corephoto.h.e.TextOverlay(text, 0xFFFFFFFF));
        }
    }
}

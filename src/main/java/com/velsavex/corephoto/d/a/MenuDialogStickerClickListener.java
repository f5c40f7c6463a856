package com.velsavex.corephoto.d.a;

import android.view.View;
import android.widget.AdapterView;

/**
 * A sticker picked in the sticker fragment: closes the fragment and adds the sticker as an overlay.
 */
class MenuDialogStickerClickListener implements AdapterView.OnItemClickListener {

    final BaseEditorHelper helper;

    MenuDialogStickerClickListener(BaseEditorHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String asset = (String) parent.getItemAtPosition(position);
        helper.activity.getSupportFragmentManager().popBackStack();
        ((com.velsavex.corephoto.h.a.EditorSurface) helper.mSurfaceView).addOverlay(new com.velsavex.corephoto.h.e.StickerOverlay(com.velsavex.corephoto.g.ActivityUtils.getInstance().getAssetBitmap(asset)));
    }
}

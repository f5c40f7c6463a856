package com.velsavex.corephoto;

import com.velsavex.corephoto.b.SecondHelperActivity;

/**
 * The cover editor: the single-photo editor held to the INTENT_EDITOR_RATIO the cover is shown in.
 */
public class BaseCoverEditorActivity extends SecondHelperActivity {

    @Override
    protected void initHelper() {
        helper = new com.velsavex.corephoto.d.a.PhotoEditorHelper(this) {
            @Override
            protected void initHelper() {
                super.initHelper();
                // onViewReady sizes the surface, and so the saved cover, to curReso.
                curReso = new com.velsavex.corephoto.h.d.j.Resolution(
                        activity.getIntent().getFloatExtra("INTENT_EDITOR_RATIO", 1.7777778F), null);
            }

            @Override
            protected void loadMenus() {
                if (menus == null) {
                    super.loadMenus();
                    // no size menu: the cover keeps its ratio
                    menus.remove(2);
                }
            }
        };
        baseHelper = helper;
    }
}

package com.velsavex.corephoto;

/**
 * The blender editor's screen, on its own layout; the app's screen sets its helper.
 */
public abstract class BaseBlenderEditorActivity extends com.velsavex.corephoto.b.SecondHelperActivity {

    @Override
    protected int getContentLayout() {
        return LayoutRes.activity_blender_editor;
    }
}

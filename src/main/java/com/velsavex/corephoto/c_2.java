package com.velsavex.corephoto;

/**
 * The blender editor's screen, on its own layout; the app's screen sets its helper.
 */
public abstract class c_2 extends com.velsavex.corephoto.b.c {

    @Override
    protected int getContentLayout() {
        return LayoutRes.activity_blender_editor;
    }
}

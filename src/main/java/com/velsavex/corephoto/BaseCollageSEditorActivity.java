package com.velsavex.corephoto;

/**
 * The curve collage editor's screen; the app's screen sets its helper.
 */
public abstract class BaseCollageSEditorActivity extends com.velsavex.corephoto.b.SecondHelperActivity {
}

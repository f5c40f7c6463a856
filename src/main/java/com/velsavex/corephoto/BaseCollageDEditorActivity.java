package com.velsavex.corephoto;

/**
 * The grid collage editor's screen; the app's screen sets its helper.
 */
public abstract class BaseCollageDEditorActivity extends com.velsavex.corephoto.b.SecondHelperActivity {
}

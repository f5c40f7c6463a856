package com.velsavex.corephoto;

/**
 * The free collage editor's screen; the app's screen sets its helper.
 */
public abstract class BaseCollageFEditorActivity extends com.velsavex.corephoto.b.SecondHelperActivity {
}

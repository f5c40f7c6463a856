package com.velsavex.corephoto;

/**
 * The blender F editor's screen; the app's screen sets its helper.
 */
public abstract class BaseBlenderFEditorActivity extends com.velsavex.corephoto.b.SecondHelperActivity {
}

package com.velsavex.corephoto;

/**
 * The pip editor's screen; the app's screen sets its helper.
 */
public abstract class BasePipEditorActivity extends com.velsavex.corephoto.b.SecondHelperActivity {
}

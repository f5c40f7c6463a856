package com.velsavex.corephoto;

import com.velsavex.corephoto.b.SecondHelperActivity;

/**
 * The blur editor's screen; the app's screen sets its helper (a d.BlurBackgroundHelper).
 */
public abstract class BaseBlurEditorActivity extends SecondHelperActivity {
}

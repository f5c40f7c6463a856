package com.velsavex.corephoto;

import com.velsavex.corephoto.b.SecondHelperActivity;

/**
 * The square editor's screen; the app's screen sets its helper.
 */
public abstract class BaseSquareEditorActivity extends SecondHelperActivity {
}

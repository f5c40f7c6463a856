package com.velsavex.corephoto;

import com.velsavex.corephoto.b.SecondHelperActivity;

/**
 * The shape editor's screen; the app's screen sets its helper (a d.ShapeMenuHelper).
 */
public abstract class BaseShapeEditorActivity extends SecondHelperActivity {
}

package com.velsavex.corephoto;

import com.velsavex.corephoto.b.SecondHelperActivity;

/**
 * The filters editor's screen; the app's screen sets its helper (a PhotoEditorHelper).
 */
public abstract class BaseFiltersEditorActivity extends SecondHelperActivity {
}

package com.velsavex.corephoto;

import com.velsavex.corephoto.b.SecondHelperActivity;

/**
 * The mirror editor's screen; the app's screen sets its helper (a MirrorHelper).
 */
public abstract class BaseMirrorEditorActivity extends SecondHelperActivity {
}

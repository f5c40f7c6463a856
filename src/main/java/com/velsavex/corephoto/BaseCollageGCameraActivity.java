package com.velsavex.corephoto;

/**
 * The collage grid camera's screen; the app's screen sets its helper.
 */
public abstract class BaseCollageGCameraActivity extends com.velsavex.corephoto.b.HelperActivity {
}

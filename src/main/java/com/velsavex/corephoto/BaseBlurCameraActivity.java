package com.velsavex.corephoto;

/**
 * The blur camera's screen; the app's screen sets its helper.
 */
public abstract class BaseBlurCameraActivity extends com.velsavex.corephoto.b.HelperActivity {
}

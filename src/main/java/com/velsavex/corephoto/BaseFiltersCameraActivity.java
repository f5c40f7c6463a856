package com.velsavex.corephoto;

/**
 * The filters camera's screen; the app's screen sets its helper.
 */
public abstract class BaseFiltersCameraActivity extends com.velsavex.corephoto.b.HelperActivity {
}

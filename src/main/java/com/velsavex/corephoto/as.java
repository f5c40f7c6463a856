package com.velsavex.corephoto;

/**
 * The pip editor's screen; the app's screen sets its helper.
 */
public abstract class as extends com.velsavex.corephoto.b.c {
}

package com.velsavex.corephoto;

/**
 * The grid collage editor's screen; the app's screen sets its helper.
 */
public abstract class g_2 extends com.velsavex.corephoto.b.c {
}

package com.velsavex.corephoto;

/**
 * The blender F editor's screen; the app's screen sets its helper.
 */
public abstract class d_2 extends com.velsavex.corephoto.b.c {
}

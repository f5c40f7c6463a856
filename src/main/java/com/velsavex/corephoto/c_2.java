package com.velsavex.corephoto;

/**
 * The blender editor's screen; the app's screen sets its helper.
 */
public abstract class c_2 extends com.velsavex.corephoto.b.c {
}

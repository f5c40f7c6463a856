package com.velsavex.corephoto;

/**
 * The curve collage editor's screen; the app's screen sets its helper.
 */
public abstract class k extends com.velsavex.corephoto.b.c {
}

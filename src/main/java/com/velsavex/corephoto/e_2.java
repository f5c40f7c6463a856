package com.velsavex.corephoto;

/**
 * The blur camera's screen; the app's screen sets its helper.
 */
public abstract class e_2 extends com.velsavex.corephoto.b.a {
}

package com.velsavex.corephoto;

import com.velsavex.corephoto.b.c;

/**
 * The square editor's screen; the app's screen sets its helper.
 */
public abstract class bm extends c {
}

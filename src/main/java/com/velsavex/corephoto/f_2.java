package com.velsavex.corephoto;

import com.velsavex.corephoto.b.c;

/**
 * The blur editor's screen; the app's screen sets its helper (a d.BlurBackgroundHelper).
 */
public abstract class f_2 extends c {
}

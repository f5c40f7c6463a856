package com.velsavex.corephoto;

import com.velsavex.corephoto.b.c;

/**
 * The filters editor's screen; the app's screen sets its helper (a d.a.z).
 */
public abstract class t extends c {
}

package com.velsavex.corephoto;

import com.velsavex.corephoto.b.c;

/**
 * The mirror editor's screen; the app's screen sets its helper (a d.z).
 */
public abstract class ag extends c {
}

package com.velsavex.corephoto;

import com.velsavex.corephoto.b.c;

/**
 * The shape editor's screen; the app's screen sets its helper (a d.ShapeMenuHelper).
 */
public abstract class bi extends c {
}

package com.velsavex.corephoto.d;

/**
 * The default editor helper: the single-photo editor as it is.
 */
public class ah extends com.velsavex.corephoto.d.a.z {

    public ah(com.velsavex.corephoto.b.c activity) {
        super(activity);
    }
}

package com.velsavex.corephoto.d;

/**
 * The default camera helper: the plain camera as it is.
 */
public class ae extends com.velsavex.corephoto.d.a.a {

    public ae(com.velsavex.corephoto.b.a activity) {
        super(activity);
    }
}

package com.velsavex.corephoto;

import com.velsavex.corephoto.b.c;

public class SecondaryHelperHost extends c {

    /**
     * This is the same pattern as PrimaryHelperHost, but with a different helper type; both fields
     * share the one instance.
     */
    @Override
    protected void initHelper() {
        helper = new com.velsavex.corephoto.d.ah(this);
        baseHelper = helper;
    }

}

package com.velsavex.corephoto;

import com.velsavex.corephoto.b.a;

public class PrimaryHelperHost extends a {

    /**
     * Both fields get the one instance built here, so state changed through either one is shared.
     */
    @Override
    protected void initHelper() {
        helper = new com.velsavex.corephoto.d.ae(this);
        baseHelper = helper;
    }
}

/*
 * Overrides initHelper so that helper and baseHelper both refer to one new ActivityHelper built
 * with this activity.
 */
package com.velsavex.corephoto;

import com.velsavex.corephoto.b.HelperActivity;

public class PrimaryHelperHost extends HelperActivity {

    @Override
    protected void initHelper() {
        helper = new com.velsavex.corephoto.d.ActivityHelper(this);
        baseHelper = helper;
    }
}

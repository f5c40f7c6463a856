/*
 * Overrides initHelper so that helper and baseHelper both refer to one new PickerHelper created
 * with this activity.
 */
package com.velsavex.corephoto;

import com.velsavex.corephoto.b.SecondHelperActivity;

public class SecondaryHelperHost extends SecondHelperActivity {

    @Override
    protected void initHelper() {
        helper = new com.velsavex.corephoto.d.PickerHelper(this);
        baseHelper = helper;
    }

}

package com.velsavex.corephoto;

import com.velsavex.corephoto.b.HelperActivity;
import com.velsavex.corephoto.d.ActivityHelper;

public class PhotoActivity extends HelperActivity {

    /**
     * helper and baseHelper both point to the one ActivityHelper.
     */
    @Override
    protected void initHelper() {
        helper = new ActivityHelper(this);
        baseHelper = helper;
    }
}

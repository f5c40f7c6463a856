/*
 * Forwards clicks on the menu bar's back button to the helper's onBackClick, which calls the
 * activity's back handling.
 */
package com.velsavex.corephoto.d.a;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseUIHelper helper;

    BackClickListener(BaseUIHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void onClick(View v) {
        helper.onBackClick();
    }
}

/*
 * Posted after a list is built, so updateSelectedOp marks and centers the current item once the
 * list is laid out.
 */
package com.velsavex.corephoto.d.a;

class UpdateSelectedOpRunnable implements Runnable {

    final BaseUIHelper helper;

    UpdateSelectedOpRunnable(BaseUIHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void run() {
        helper.updateSelectedOp(true);
    }

}

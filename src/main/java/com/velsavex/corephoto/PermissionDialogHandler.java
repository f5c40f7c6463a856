/*
 * Receives the explanation dialog's button as msg.arg1, and only the positive button asks again
 * for write access. The request uses HomeBaseActivity's request code, so its result arrives there
 * under that code, like the first request. Any other button leaves the permission unasked.
 */
package com.velsavex.corephoto;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

/**
 * Answer of explainPermission's dialog: OK asks for the storage permission again.
 */
class PermissionDialogHandler extends Handler {
    final HomeBaseActivity activity;

    PermissionDialogHandler(HomeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == DialogInterface.BUTTON_POSITIVE) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    HomeBaseActivity.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }
}

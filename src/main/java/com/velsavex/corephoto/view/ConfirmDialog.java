package com.velsavex.corephoto.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;

/**
 * Yes/no dialog: the pressed button (a DialogInterface.BUTTON_* value) goes back in the Message's
 * arg1. Closing it without a button sends nothing.
 */
public class ConfirmDialog implements DialogInterface.OnClickListener {

    private final AlertDialog.Builder builder;
    private final Message message;

    public ConfirmDialog(Activity activity, int titleRes, int messageRes, int negativeRes, int positiveRes, Message message) {
        this.message = message;
        builder = new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setNegativeButton(negativeRes, this)
                .setPositiveButton(positiveRes, this);
    }

    public void show() {
        builder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        message.arg1 = which;
        message.sendToTarget();
    }
}

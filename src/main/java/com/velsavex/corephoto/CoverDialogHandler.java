package com.velsavex.corephoto;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

class CoverDialogHandler extends Handler
{
    final CoverActivity activity;

    CoverDialogHandler(CoverActivity activity)
    {
        this.activity = activity;
    }

    /**
     * arg1 carries the choice: -2 resets the cover, -1 starts a new pick, and any other value is
     * ignored.
     */
    public void handleMessage(Message message)
    {
        switch(message.arg1){
            case DialogInterface.BUTTON_NEGATIVE:
                activity.resetCoverPhoto();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                activity.goPickCoverPhoto();
                break;
        }
    }
}

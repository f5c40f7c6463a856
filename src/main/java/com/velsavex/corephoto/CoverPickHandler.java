package com.velsavex.corephoto;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

class CoverPickHandler extends Handler
{
    final CoverActivity activity;

    CoverPickHandler(CoverActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Only BUTTON_POSITIVE starts a pick; any other value does nothing.
     */
    public void handleMessage(Message message)
    {
        switch(message.arg1){
            case DialogInterface.BUTTON_POSITIVE:
                activity.goPickCoverPhoto();
                break;
        }
    }
}

package com.velsavex.corephoto;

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
     * Only arg1 == -1 starts a pick; any other value does nothing.
     */
    public void handleMessage(Message message)
    {
        switch(message.arg1){
            case -1:
                activity.goPickCoverPhoto();
                break;
        }
    }
}

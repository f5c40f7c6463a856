/*
 * Handles a dialog-result message for PhotoActivity. When arg1 is the positive button, it deletes
 * the activity's current photo file, removes that path from the media images table, flags the
 * gallery for refresh and closes the activity.
 */
package com.velsavex.corephoto;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.velsavex.corephoto.g.ActivityUtils;

class DeleteHandler extends Handler {
    final PhotoActivity activity;

    DeleteHandler(PhotoActivity thisActivity){
        activity = thisActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case DialogInterface.BUTTON_POSITIVE:
                // The path is read before deletion and passed, with the images content URI, to
                // ActivityUtils.removeFromMedia.
                String filePath = activity.photoFile.getAbsolutePath();

                // If delete() returns false, the media entry, the refresh flag and the open
                // activity are all left as they were.
                if (activity.photoFile.delete()) {
                    ActivityUtils.removeFromMedia(activity, filePath, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    // The flag is static, so it is set on the gallery class itself and not on any
                    // one instance.
                    BaseGalleryActivity.shouldRefresh = true;
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}

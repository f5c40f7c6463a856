package com.velsavex.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velsavex.corephoto.view.ConfirmDialog;
import com.velsavex.corephoto.view.HomeFragment;

import java.io.File;

/**
 * Home screen whose cover image is kept as .cover.jpg in the internal files dir.
 */
public class CoverActivity extends HomeBaseActivity {

    protected static final int REQ_FOR_PICK = 10001;
    protected static final int REQ_FOR_EDIT = 10002;

    protected static final int MODE_COVER_EDITOR = 1001;

    /**
     * With a saved cover, the dialog offers reset or change; without one, it offers only change or
     * cancel. The choice reaches the matching handler through the Message.
     */
    private void editCoverPhoto(){
        File saveFile = new File(getFilesDir(), ".cover.jpg");
        if(saveFile.exists()){
            Message message = Message.obtain(new CoverDialogHandler(this));
            new ConfirmDialog(this, R.string.title_change_cover, R.string.content_change_or_reset_cover, R.string.cover_reset, R.string.cover_change, message).show();
        } else {
            Message message = Message.obtain(new CoverPickHandler(this));
            new ConfirmDialog(this, R.string.title_change_cover, R.string.content_change_cover, android.R.string.cancel, R.string.cover_change, message).show();
        }
    }

    /**
     * Opens the editor on one photo and has it write to the cover file. The ratio passed in
     * matches the editor to the cover's shape.
     */
    private void goEditCoverPhoto(String photoFilePath, float ratio){
        File file = new File(getFilesDir(), ".cover.jpg");
        Intent intent = new Intent(this, getActivityClass(MODE_COVER_EDITOR));
        intent.putExtra("INTENT_PATHS", new String[]{photoFilePath});
        intent.putExtra("INTENT_OUT_PATH", file.getAbsolutePath());
        intent.putExtra("INTENT_EDITOR_RATIO", ratio);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        startActivityForResult(intent, REQ_FOR_EDIT);
    }

    /**
     * Requests a pick of at least one photo; the result comes back under REQ_FOR_PICK.
     */
    final void goPickCoverPhoto(){
        Intent i = new Intent(this, getActivityClass(MODE_MULTI_PHOTO_SELECTOR));
        i.setAction("ACTION_PICK");
        i.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 1);
        startActivityForResult(i, REQ_FOR_PICK);
    }

    /**
     * Reloads only when a cover existed and was actually deleted; if the delete fails, the
     * fragment keeps its current image.
     */
    final void resetCoverPhoto(){
        File saveFile = new File(getFilesDir(), ".cover.jpg");
        if(saveFile.exists()){
            if(saveFile.delete()) {
                ((HomeFragment)homeFragment).reloadCover();
            }
        }
    }

    @Override
    protected Fragment createHomeFragment() {
        return new HomeFragment();
    }

    /**
     * After an edit the cover reloads whatever the resultCode, so a cancelled edit also reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == REQ_FOR_PICK) {
            if (resultCode == RESULT_OK && data != null) {
                String[] paths = data.getStringArrayExtra("INTENT_PATHS");
                // Only a single returned path is used; zero or several paths are ignored.
                if (paths != null && paths.length == 1) {
                    // Falls back to 16:9 (16 / 9 = 1.7777778) when there is no fragment to ask.
                    float ratio;
                    if(homeFragment != null)
                        ratio = ((HomeFragment)homeFragment).getCoverRatio();
                    else
                        ratio = 1.7777778f;
                    goEditCoverPhoto(paths[0], ratio);
                }
            }
        } else if (requestCode == REQ_FOR_EDIT) {
            ((HomeFragment)homeFragment).reloadCover();
        }
        else if(requestCode != REQ_FOR_EDIT)
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * For the cover button, missing write permission leads to an explanation instead of the
     * dialog. All other buttons go to the base class.
     */
    @Override
    public void onBtnClick(int resId) {
        if(resId == R.id.cover_edit_ib){
            if(!isWritePermissionGranted)
                explainPermission();
            else
                editCoverPhoto();
        } else {
            super.onBtnClick(resId);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

/*
 * Routes an editor's lifecycle and activity results to helper, which initHelper must set along
 * with baseHelper. Canceled results are dropped. A crop (2001) refreshes the crop photo, and a
 * pick (1002 or 1003) adds each returned path. The preview's done flag is passed up, so each
 * editor in the chain finishes in turn.
 */
package com.velsavex.corephoto.b;

import android.content.Intent;

import com.velsavex.corephoto.LayoutRes;
import com.velsavex.corephoto.d.a.BaseEditorHelper;
import com.velsavex.corephoto.d.a.BaseUIHelper;

/**
 * An editor screen: its helper gets the results of the crop, the photo picker and the preview.
 */
public abstract class SecondHelperActivity extends BaseHelperActivity {
    protected BaseEditorHelper helper;

    @Override
    protected int getContentLayout() {
        return LayoutRes.activity_editor;
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.onResume();
    }

    @Override
    protected void onPause() {
        // The helper pauses before the activity does, the reverse of onResume, where super (and
        // with it baseHelper.onActivityResume) runs first.
        helper.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2001:
                helper.updateCropPhoto();
                break;
            case 1002:
            case 1003:
                if (data != null && data.getStringArrayExtra("INTENT_PATHS") != null) {
                    // With several paths, changeOrAddImage runs once per path, in array order.
                    for (String path : data.getStringArrayExtra("INTENT_PATHS")) {
                        helper.changeOrAddImage(path);
                    }
                }
                break;
            case BaseUIHelper.REQ_FOR_PREVIEW:
                // The preview asked to finish everything: pass the flag up and close this editor.
                if (data != null && data.getBooleanExtra("INTENT_DONE_TO_FINISH", false)) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}

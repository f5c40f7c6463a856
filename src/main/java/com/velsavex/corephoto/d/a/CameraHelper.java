package com.velsavex.corephoto.d.a;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.h.d.Operation;

import java.io.File;
import java.io.IOException;

/**
 * The camera: effect and frame menus and the capture button over the camera surface. The photo is
 * saved as a JPEG, then handed to the editor ("pref_capture_n"), shown on the preview screen
 * ("pref_show_after_capture") or only told with a toast, as the settings say.
 */
public class CameraHelper extends CameraUIHelper {

    public CameraHelper(com.velsavex.corephoto.b.HelperActivity activity) {
        super(activity);
        // The effect grid offers the full / half switch; the shape camera turns it off again.
        enableHalfEffect = true;
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new com.velsavex.corephoto.h.a.CameraSurface(activity, this);
    }

    /**
     * The camera is held only while the screen is in front.
     */
    @Override
    public void onActivityResume() {
        super.onActivityResume();
        mSurfaceView.onResume();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        mSurfaceView.onPause();
        // A self-timer under way stops too, or it would take the photo after the screen is left.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timerTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A photo picked for the camera (the blender camera blends it in); the plain camera takes none.
     */
    public void changeOrAddImage(String filePath) {
    }

    /**
     * Comes again each time a camera is opened (after a switch or a pause): its zoom and flash
     * modes are read anew. The first time, initHelper has already read them.
     */
    @Override
    public void onSurfaceCreated() {
        boolean first = !isHelperInit;
        super.onSurfaceCreated();
        if (!first) {
            initCameraUI();
        }
        populateFlashModes();
        updateCameraParams();
        updateCameraButtons();
        updateOperations();
        showCameraLayer();
    }

    @Override
    public void onBtnClick(int id) {
        if (id == R.id.camera_capture_btn) {
            startTakePicture();
        } else if (id == R.id.camera_switch_btn) {
            switchCamera();
        } else if (id == R.id.camera_effect_btn) {
            if (curOpType == OP_TYPE_EFFECT) {
                dismissViewModal();
            } else {
                dismissViewModal(new ShowEffectsTask(this));
            }
        } else if (id == R.id.camera_frame_btn) {
            if (curOpType == OP_TYPE_FRAME) {
                dismissViewModal();
            } else {
                dismissViewModal(new FrameOpsAnimEndListener(this));
            }
        } else {
            super.onBtnClick(id);
        }
    }

    @Override
    protected void onOperationClick(int position) {
        if (curOpType == OP_TYPE_EFFECT) {
            curEffect = (Operation) effects.get(position);
        } else if (curOpType == OP_TYPE_FRAME) {
            curFrame = (Operation) frames.get(position);
        }
        super.onOperationClick(position);
    }

    @Override
    protected void onHalfEffectChange(boolean half) {
        halfEffect = half;
        mSurfaceView.setHalfEffect(half);
    }

    /**
     * The photo is cut to the chosen resolution, as the preview shows it.
     */
    @Override
    protected void capturePicture() {
        mSurfaceView.setWhRatio(((com.velsavex.corephoto.h.d.j.Resolution) curReso).getRatio());
        super.capturePicture();
    }

    @Override
    public void onImageReady(Bitmap bitmap) {
        if (bitmap != null) {
            outputPath = new File(com.velsavex.corephoto.g.ActivityUtils.getInstance().getSaveDir(), com.velsavex.corephoto.g.ActivityUtils.getTimeName() + ".jpg").getAbsolutePath();
            try {
                com.velsavex.corephoto.g.ActivityUtils.getInstance().saveBitmap(bitmap, outputPath);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goTaskResult();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                showNotSaved();
            }
        }
        super.onImageReady(bitmap);
    }

    /**
     * The saved photo goes to the editor, or to the preview screen, or the camera stays.
     */
    protected void goTaskResult() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Intent intent = new Intent();
        if (prefs.getBoolean("pref_capture_n", false)) {
            intent.setClassName(activity, activity.getString(R.string.activity_photo_editor));
            intent.putExtra("INTENT_PATHS", new String[]{outputPath});
        } else if (prefs.getBoolean("pref_show_after_capture", true)) {
            intent.setClassName(activity, activity.getString(R.string.activity_photo_preview));
            intent.putExtra("INTENT_OUT_PATH", outputPath);
        } else {
            com.velsavex.corephoto.g.ActivityUtils.showToast(activity, activity.getString(R.string.txt_photo_saved));
            return;
        }
        activity.startActivity(intent);
    }
}

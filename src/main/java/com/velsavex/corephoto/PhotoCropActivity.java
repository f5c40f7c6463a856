/*
 * The source path comes from INTENT_IN_PATH or, failing that, the first entry of INTENT_PATHS. It
 * is decoded to fit the screen and shown in the crop view in free-ratio mode. Ratio buttons change
 * the crop mode and move a highlight across the children of menus_ll, tracked by preSelectedIndex.
 * The done button saves the crop. The default-mode save then opens a preview, and when that
 * preview returns INTENT_DONE_TO_FINISH the flag is passed on to this screen's caller. Subclasses
 * can override getActivity and initAdv.
 */
package com.velsavex.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.isseiaoki.simplecropview.CropImageView;
import com.velsavex.corephoto.e.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * Crops one image. With INTENT_OUT_PATH the crop is written there and RESULT_OK returned. Without
 * it, a new .jpg is written to the folder from ActivityUtils.getInstance().getSaveDir() and a preview screen opens.
 */
public class PhotoCropActivity extends AppCompatActivity{

    private static final String TAG = "PhotoCropActivity";

    /**
     * REQ_FOR_PREVIEW is the request code checked in onActivityResult, while MODE_PREVIEW is the
     * argument given to getActivity; their equal values play separate roles.
     */
    private static final int REQ_FOR_PREVIEW = 101;
    protected static final int MODE_PREVIEW = 101;

    private LinearLayout menusLl;

    /**
     * Child index in menus_ll of the highlighted ratio button: 0 is 1:1, 1 is free, 2 is 4:3, 3 is
     * 16:9, 4 is 3:4 and 5 is 9:16, matching onRatioClick.
     */
    private int preSelectedIndex;

    private Bitmap mBitmap;

    /**
     * When it is non-null the done button writes the crop to this path and returns RESULT_OK. When
     * it is null a new file is created and previewed.
     */
    private String outputPath;

    private CropImageView cropImageView;

    /**
     * Returns null here; onBtnClick passes its result as the target class of the preview Intent.
     */
    protected Class getActivity(int mode){return null;}
    /**
     * Called as the last step of onCreate, after the crop view and ratio highlight are set up.
     */
    protected void initAdv(){}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_FOR_PREVIEW:
                    //from edit
                    if (data == null) {
                        break;
                    }

                    // Only this flag closes the crop screen. Any other OK result leaves it open
                    // for another crop.
                    if (data.getBooleanExtra("INTENT_DONE_TO_FINISH", false)) {
                        Intent i = new Intent();
                        i.putExtra("INTENT_DONE_TO_FINISH", true);
                        setResult(RESULT_OK, i);
                        finish();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    public void onBtnClick(View v) {
        int id = v.getId();
        if (id == R.id.action_done) {
            Bitmap croppedBitmap = cropImageView.getCroppedBitmap();
            LogUtils.d(TAG, "Width:" + croppedBitmap.getWidth() + " Height:" + croppedBitmap.getHeight());

            if (outputPath != null) {
                //face mode
                try {
                    com.velsavex.corephoto.g.ActivityUtils.getInstance().saveBitmap(croppedBitmap, outputPath, false);
                    // The source goes once the crop is written; until then the crop view shows it.
                    if (mBitmap != null) {
                        mBitmap.recycle();
                        mBitmap = null;
                    }
                    setResult(RESULT_OK);
                    finish();
                } catch (IOException e) {
                    // On a write failure no result is set, the user is told and the screen stays
                    // open.
                    e.printStackTrace();
                    com.velsavex.corephoto.g.ActivityUtils.showToast(this, getString(R.string.txt_photo_not_saved));
                }

            } else {
                //default mode
                String fileName = com.velsavex.corephoto.g.ActivityUtils.getTimeName() + ".jpg";
                File f = new File(com.velsavex.corephoto.g.ActivityUtils.getInstance().getSaveDir(), fileName);
                // The new path is stored in outputPath only for this save and the preview launch.
                outputPath = f.getAbsolutePath();
                try {
                    com.velsavex.corephoto.g.ActivityUtils.getInstance().saveBitmap(croppedBitmap, outputPath, true);
                    Intent i = new Intent(this, getActivity(MODE_PREVIEW));
                    i.putExtra("INTENT_OUT_PATH", outputPath);
                    startActivityForResult(i, REQ_FOR_PREVIEW);
                } catch (Exception e) {
                    e.printStackTrace();
                    com.velsavex.corephoto.g.ActivityUtils.showToast(this, getString(R.string.txt_photo_not_saved));
                }

                // Resetting to null keeps the next done tap in default mode, so it writes another
                // new file instead of overwriting this one as if face mode were active.
                outputPath = null;
            }

        } else if (id == R.id.action_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.action_rotate) {
            // Each tap adds another 90-degree turn on top of the current rotation.
            cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.velsavex.corephoto.g.ActivityUtils.init(this);
        setContentView(LayoutRes.activity_photo_crop);

        String path = getIntent().getStringExtra("INTENT_IN_PATH");
        outputPath = getIntent().getStringExtra("INTENT_OUT_PATH");

        // INTENT_PATHS is only consulted when INTENT_IN_PATH is absent. An empty array leaves path
        // null.
        if (path == null && getIntent().getStringArrayExtra("INTENT_PATHS") != null) {
            String[] paths = getIntent().getStringArrayExtra("INTENT_PATHS");
            if (paths.length > 0) {
                path = paths[0];
            }
        }

        CropImageView.CropMode initialMode = CropImageView.CropMode.RATIO_FREE;

        // Load the bitmap
        mBitmap = com.velsavex.corephoto.g.ActivityUtils.decodeFile(path, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        if (cropImageView != null) {
            cropImageView.setImageBitmap(mBitmap);
            cropImageView.setCropMode(initialMode);
        }

        // Slot 1 is the free-ratio button, matching initialMode, so the highlight starts in step
        // with the crop mode.
        preSelectedIndex = 1;
        menusLl = (LinearLayout) findViewById(R.id.menus_ll);
        if (menusLl != null && menusLl.getChildAt(preSelectedIndex) != null) {
            menusLl.getChildAt(preSelectedIndex).setBackgroundColor(0xa0ffffff);
        }

        initAdv();
    }

    public void onRatioClick(View v) {
        int id = v.getId();
        // Starts at 0, which is the 1:1 button's slot, so that branch sets no index.
        int index = 0;

        if (id == R.id.r1_1_iv) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_1_1);
        } else if (id == R.id.r4_3_iv) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
            index = 2;
        } else if (id == R.id.r3_4_iv) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
            index = 4;
        } else if (id == R.id.r9_16_iv) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
            index = 5;
        } else if (id == R.id.r16_9_iv) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
            index = 3;
        } else if (id == R.id.r_free_iv) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
            index = 1;
        }

        // The old slot is cleared to fully transparent before the new one gets the translucent
        // white, so only one child is ever highlighted. An unchanged index skips both calls.
        if (index != preSelectedIndex) {
            menusLl.getChildAt(preSelectedIndex).setBackgroundColor(0x00ffffff);
            menusLl.getChildAt(index).setBackgroundColor(0xa0ffffff);
            preSelectedIndex = index;
        }
    }
}

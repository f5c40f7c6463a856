package com.velsavex.photolib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velsavex.corephoto.g.ActivityUtils;

import java.io.File;

/**
 * Mode 303: the collage templates (grid, curve, free). A choice opens the photo picker, which
 * forwards the picked photos to that template's collage editor.
 */
public class TemplateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        ActivityUtils.init(this);
    }

    public void onCollageBtnClick(View v) {
        int id = v.getId();
        Intent intent = new Intent(this, MultiPhotoSelectorActivity.class);
        intent.setAction("ACTION_MULTIPLE_PICK");
        intent.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 1);
        // the curve editor takes at most six photos, as the picker's collage buttons keep it
        intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", id == R.id.btn_curve_collage ? 6 : 10);
        Class editor = CollageFEditorActivity.class;
        if (id == R.id.btn_grid_collage) {
            editor = CollageDEditorActivity.class;
        } else if (id == R.id.btn_curve_collage) {
            editor = CollageSEditorActivity.class;
        }
        intent.putExtra("ACTION_FORWARD_ACTIVITY", editor);
        // the picker hands its launching intent on, so the editor finds its output path here
        intent.putExtra("INTENT_OUT_PATH", new File(ActivityUtils.getInstance().getSaveDir(), ActivityUtils.getTimeName() + ".jpg").getAbsolutePath());
        startActivity(intent);
    }
}

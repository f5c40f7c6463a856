package com.velsavex.corephoto.d.a;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewGroup;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.h.d.a_2;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Shared editor and camera state: effect, frame and resolution lists, the current choices, and the
 * surface view that renders them.
 */
public class BaseUIHelper extends as implements com.velsavex.corephoto.h.c.a {
    public static final String OP_VALUE_EFFECT = "0";
    public static final String OP_VALUE_FRAME = "1";
    public static final int REQ_FOR_PREVIEW = 1;

    public List effects;
    public List frames;
    public a_2 curEffect;
    public a_2 curFrame;
    public com.velsavex.corephoto.h.a.m mSurfaceView;
    protected a_2 curReso;
    protected List resos;
    protected String outputPath;
    protected boolean isHelperInit;
    protected boolean isUIInit;
    protected int trimMemoryLevel;

    protected Set randomOpsSet;

    public BaseUIHelper(com.velsavex.corephoto.b.e baseActivity) {
        super(baseActivity);

        baseActivity.getApplicationContext();
    }

    /**
     * Index 0 places the surface beneath the other children of previewRl.
     */
    protected void addSurfaceView() {
        mSurfaceView.setAlpha(1.0f);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        previewRl.addView(mSurfaceView, 0, lp);
    }

    protected void createSurfaceView() {

    }

    /**
     * Picks one list uniformly, then one element of it uniformly. Math.random() is below 1, so
     * indexes stay below the size. An empty list makes get throw IndexOutOfBoundsException, and
     * null returns null.
     */
    public a_2 getRandomOperation(List... opSets) {
        a_2 result = null;
        if (opSets != null) {
            if (opSets.length == 1) {
                result = (a_2) opSets[0].get((int) (Math.random() * opSets[0].size()));
            } else {
                List ops = opSets[(int) (Math.random() * opSets.length)];
                result = (a_2) ops.get((int) (Math.random() * ops.size()));
            }
        }
        return result;
    }

    protected void goGallery() {

    }

    protected void goSettings() {

    }

    protected void initHelper() {
        com.velsavex.corephoto.e.a.a("BaseUIHelper", "initHelper()");
        frames = com.velsavex.corephoto.g.h.a(activity.getAssets());
        effects = com.velsavex.corephoto.g.h.a(false);
        resos = com.velsavex.corephoto.g.h.a();

        // A saved effect index past the end falls back to 2, and the fallback is saved.
        int effectId = com.velsavex.corephoto.g.r.a().a("PREF_EFFECT_ID", 2);
        if (effectId >= effects.size()) {
            effectId = 2;
            com.velsavex.corephoto.g.r.a().b("PREF_EFFECT_ID", effectId);
        }
        curEffect = (a_2) effects.get(effectId);

        curFrame = (a_2) frames.get(0);

        curReso = (a_2) resos.get(0);
    }

    protected void initToolbar() {
        activity.setSupportActionBar(toolbar);

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setContentInsetsAbsolute(0, 0);
    }

    public void onActivityPause() {

    }

    public void onActivityResume() {
    }

    public boolean onBackPressed() {
        return true;
    }

    public void onBtnClick(int id) {
        if (id == R.id.action_settings || id == R.id.camera_settings_btn) {
            goSettings();
        }
    }

    @Override
    public void onImageReady(Bitmap bitmap) {
        hideBusyLayer();
    }

    @Override
    public void onOverlayMove(com.velsavex.corephoto.h.e.a.f ho) {

    }

    @Override
    public void onOverlayRemoved(com.velsavex.corephoto.h.e.a.f ho) {

    }

    @Override
    public void onOverlaySelect(com.velsavex.corephoto.h.e.a.f ho) {

    }

    public void onRecordChange(int recordType) {

    }

    @Override
    public void onSurfaceCreated() {
        // Runs initHelper only once, even if the surface is created again.
        if (!isHelperInit) {
            initHelper();
            isHelperInit = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            trimMemoryLevel = ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE;
        }
    }

    @Override
    public void onSurfaceCreatedEnds() {
        hideBusyLayer();
    }

    @Override
    public void onSurfaceCreatedStarts() {
        showBusyLayer();
    }

    @Override
    public void onViewReady() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    protected void randomEffect() {
        if (effects != null) {

            // The saved index is restored on the next initHelper; a random frame is not saved.
            int effectId = (int) (Math.random() * effects.size());
            if (effectId < effects.size()) {
                curEffect = (a_2) effects.get(effectId);
                com.velsavex.corephoto.g.r.a().b("PREF_EFFECT_ID", effectId);
            }
        }
    }

    protected void randomFrame() {
        if (frames != null) {

            int frameId = (int) (Math.random() * frames.size());
            if (frameId < frames.size()) {
                curFrame = (a_2) frames.get(frameId);
            }
        }
    }

    /**
     * Closes any modal first. Then it applies a random choice for each op in randomOpsSet ("0"
     * effect, "1" frame) and pushes the result to the surface view.
     */
    public void randomOperations() {
        dismissViewModal();

        curOpType = -1;
        if (randomOpsSet != null) {

            for (Iterator i = randomOpsSet.iterator(); i.hasNext(); ) {
                String op = (String) i.next();
                if (OP_VALUE_EFFECT.equals(op)) {
                    randomEffect();
                } else if (OP_VALUE_FRAME.equals(op)) {
                    randomFrame();
                }
            }
        }
        updateOperations();
    }

    public void setTrimMemoryLevel(int trimMemoryLevel) {
        this.trimMemoryLevel = trimMemoryLevel;
    }

    protected void updateOperations() {
        mSurfaceView.setOperation(curEffect, curFrame);
    }

}

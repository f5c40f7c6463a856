/*
 * Builds the pip editor on the photo editor helper. The frame list, less its first entry, gives
 * the pip choices, and the chosen frame's bitmap is kept in pipFrame. Under the base overlays, the
 * surface first draws the photo shrunk and stretched over the whole canvas as a blurred
 * background. It then draws the sharp photo in the chosen window with the frame art on top. The
 * slider (splitV) sets the blur, and a click in the pip list swaps pipFrame and redraws.
 */
package com.velsavex.photolib.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.BasePipEditorActivity;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The pip editor: the photo in the window of a pip frame, over a blurred copy of itself that the
 * slider blurs more or less.
 */
public class PipEditorHelper extends com.velsavex.corephoto.d.a.PhotoEditorHelper {
    /**
     * This panel's own id, compared with curOpType and menu ids before a click is passed to the
     * base.
     */
    protected static final int OP_TYPE_PIP = 101;
    /**
     * The photo's window in the frames, in turn: left, top, right and bottom as parts of the result.
     */
    private static final float[][] WINDOWS = {{0.2f, 0.2f, 0.8f, 0.8f}, {0.1f, 0.25f, 0.9f, 0.75f}, {0.25f, 0.1f, 0.75f, 0.9f}};
    List pips;
    /**
     * Index into pips, and into WINDOWS modulo its length. It stays 0 until a pip is clicked.
     */
    int curPip;
    Bitmap pipFrame;

    public PipEditorHelper(BasePipEditorActivity activity) {
        super(activity);
        // the frames' art, without the empty first entry
        pips = com.velsavex.corephoto.g.OperationUtils.getFrames(activity.getAssets());
        // After the removal, index 0 matches curPip's initial 0, so pipFrame starts on the frame
        // the list shows as selected.
        pips.remove(0);
        pipFrame = com.velsavex.corephoto.g.ActivityUtils.getInstance().getAssetBitmap(((com.velsavex.corephoto.h.d.g.Frame) pips.get(0)).getAsset());
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new PhotosSurface(activity, this) {
            @Override
            protected void drawOverlays(Canvas c, int w, int h, float k) {
                Bitmap src = photo;
                if (src != null) {
                    // shrunk (the more blur, the smaller) and stretched back with filtering
                    int bw = Math.max(2, Math.round(40 - splitV * 36));
                    // The height keeps the photo's ratio in integer math: 22 wide for a 4000x3000
                    // photo gives 16. fill then crops it to the canvas ratio.
                    fill(c, Bitmap.createScaledBitmap(src, bw, Math.max(2, bw * src.getHeight() / src.getWidth()), true),
                            new RectF(0, 0, w, h), paint(effect), null);
                    // Frames past the third reuse the windows in turn, so curPip 4 gives window 1.
                    float[] win = WINDOWS[curPip % WINDOWS.length];
                    RectF r = new RectF(win[0] * w, win[1] * h, win[2] * w, win[3] * h);
                    fill(c, src, r, paint(effect), null);
                    // The frame art is stretched over the same rectangle after the photo, so it
                    // sits on top.
                    c.drawBitmap(pipFrame, null, r, null);
                }
                super.drawOverlays(c, w, h, k);
            }
        };
        // The blur starts halfway, at a width of 22.
        mSurfaceView.setSplitV(0.5f);
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            menus = new ArrayList();
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_pip), "thumbs/menus/menu_pip.png", OP_TYPE_PIP));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_blur), "thumbs/menus/menu_blur.png", OP_TYPE_ADJUST));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_effect), "thumbs/menus/menu_effect.png", OP_TYPE_EFFECT));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_frame), "thumbs/menus/menu_frame.png", OP_TYPE_FRAME));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_reso), "thumbs/menus/menu_reso.png", OP_TYPE_RESOLUTION));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_more_edit), "thumbs/menus/menu_more_edit.png", OP_TYPE_EDITOR));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_random), "thumbs/menus/menu_random.png", OP_TYPE_RANDOM));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_crop), "thumbs/menus/menu_crop.png", OP_TYPE_CROP));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_sticker), "thumbs/menus/menu_sticker.png", OP_TYPE_STICKER));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_text), "thumbs/menus/menu_text.png", OP_TYPE_TEXT));
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        // The bounds check keeps pos inside the list. Only the pip entry is handled here; every
        // other entry goes to the base.
        if (pos < menus.size() && ((SimpleMenuEntry) menus.get(pos)).getId() == OP_TYPE_PIP) {
            showPanel(OP_TYPE_PIP);
        } else {
            super.onMenuClick(pos);
        }
    }

    @Override
    protected void onShowPanel(int opType) {
        // Lists the pips with the current one marked, whatever opType is passed.
        curOps = pips;
        curOpIndex = curPip;
        showOperationList(opType);
    }

    @Override
    protected void onOperationClick(int pos) {
        if (curOpType == OP_TYPE_PIP) {
            // curOpIndex and curPip move together so the list marks the new pick. The new frame's
            // bitmap is loaded before the redraw that uses it.
            curOpIndex = curPip = pos;
            updateSelectedOp(false);
            pipFrame = com.velsavex.corephoto.g.ActivityUtils.getInstance().getAssetBitmap(((com.velsavex.corephoto.h.d.g.Frame) pips.get(pos)).getAsset());
            mSurfaceView.requestRender();
        } else {
            super.onOperationClick(pos);
        }
    }
}

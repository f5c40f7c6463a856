/*
 * Makes a free collage. When the photos finish loading, the surface turns each one into a photo
 * overlay at half scale, spread along a diagonal. Before every draw it gives each overlay the
 * paint for the current effect. The background starts plain white and the size on the base's
 * second resolution entry. The menus hold only the shared tools.
 */
package com.velsavex.photolib.helper.collage;

import android.graphics.Canvas;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;
import com.velsavex.corephoto.h.e.a.Overlay;
import com.velsavex.corephoto.BaseCollageFEditorActivity;
import com.velsavex.photolib.helper.PhotosSurface;

import java.util.ArrayList;

/**
 * The free collage: the photos are overlays on the background, each to move, scale, turn or
 * remove.
 */
public class CollageFEditorHelper extends com.velsavex.corephoto.d.a.PhotoEditorHelper {

    public CollageFEditorHelper(BaseCollageFEditorActivity activity) {
        super(activity);
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new PhotosSurface(activity, this) {
            @Override
            protected void onLoaded(String[] paths) {
                // at half size, from the top left to the bottom right
                photos.clear();
                // photos is emptied just before, so each load leaves one overlay per loaded photo.
                for (int n = 0; n < loaded.length; n++) {
                    Overlay overlay = new com.velsavex.corephoto.h.e.g.PhotoOverlay(paths[n], loaded[n]);
                    addOverlay(overlay);
                    // Halves whatever scale addOverlay gave, so the half size is relative to that
                    // fitted size.
                    overlay.setScaleX(overlay.getScaleX() / 2);
                    overlay.setScaleY(overlay.getScaleY() / 2);
                    // Offsets are centred on zero and spaced by width / (2 x count). With 3 photos
                    // on a 600-wide view, n = 0, 1, 2 give -100, 0 and 100 on both axes.
                    float off = (n - (loaded.length - 1) / 2f) * getWidth() / (2f * loaded.length);
                    overlay.setOffset(off, off);
                }
                // the handles, placed when the photo was selected, follow it to its place
                if (selected != null) {
                    listener.onOverlayMove(selected);
                }
            }

            @Override
            protected void drawOverlays(Canvas c, int w, int h, float k) {
                // The paint is set on each overlay every frame, so a new effect shows without
                // reloading the photos.
                for (Overlay overlay : photos) {
                    ((com.velsavex.corephoto.h.e.g.PhotoOverlay) overlay).setPaint(paint(effect));
                }
                super.drawOverlays(c, w, h, k);
            }
        };
        mSurfaceView.setOperation(new com.velsavex.corephoto.h.d.l.PlainBackground(0xFFFFFFFF));
    }

    @Override
    protected void initHelper() {
        super.initHelper();
        // a square collage
        curReso = (Operation) resos.get(1);
    }

    @Override
    protected void loadMenus() {
        // Built once. All entries use the base's ids, so the base handles every menu click.
        if (menus == null) {
            menus = new ArrayList();
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_bg), "thumbs/menus/menu_bg.png", OP_TYPE_BG));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_effect), "thumbs/menus/menu_effect.png", OP_TYPE_EFFECT));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_frame), "thumbs/menus/menu_frame.png", OP_TYPE_FRAME));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_reso), "thumbs/menus/menu_reso.png", OP_TYPE_RESOLUTION));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_random), "thumbs/menus/menu_random.png", OP_TYPE_RANDOM));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_sticker), "thumbs/menus/menu_sticker.png", OP_TYPE_STICKER));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_text), "thumbs/menus/menu_text.png", OP_TYPE_TEXT));
        }
    }
}

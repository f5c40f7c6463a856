package com.velsavex.photolib.helper.collage;

import android.graphics.Canvas;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.a_2;
import com.velsavex.corephoto.h.d.f.b;
import com.velsavex.corephoto.h.e.a.f;
import com.velsavex.corephoto.i;
import com.velsavex.photolib.helper.PhotosSurface;

import java.util.ArrayList;

/**
 * The free collage: the photos are overlays on the background, each to move, scale, turn or
 * remove.
 */
public class CollageFEditorHelper extends com.velsavex.corephoto.d.a.z {

    public CollageFEditorHelper(i activity) {
        super(activity);
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new PhotosSurface(activity, this) {
            @Override
            protected void onLoaded(String[] paths) {
                // at half size, from the top left to the bottom right
                photos.clear();
                for (int n = 0; n < loaded.length; n++) {
                    f overlay = new com.velsavex.corephoto.h.e.g.b(paths[n], loaded[n]);
                    d(overlay);
                    overlay.f(overlay.u() / 2);
                    overlay.g(overlay.v() / 2);
                    float off = (n - (loaded.length - 1) / 2f) * getWidth() / (2f * loaded.length);
                    overlay.a(off, off);
                }
                // the handles, placed when the photo was selected, follow it to its place
                if (selected != null) {
                    listener.onOverlayMove(selected);
                }
            }

            @Override
            protected void drawOverlays(Canvas c, int w, int h, float k) {
                for (f overlay : photos) {
                    ((com.velsavex.corephoto.h.e.g.b) overlay).a(paint(effect));
                }
                super.drawOverlays(c, w, h, k);
            }
        };
        mSurfaceView.setOperation(new com.velsavex.corephoto.h.d.l.b(0xFFFFFFFF));
    }

    @Override
    protected void initHelper() {
        super.initHelper();
        // a square collage
        curReso = (a_2) resos.get(1);
    }

    @Override
    protected void loadMenus() {
        if (menus == null) {
            menus = new ArrayList();
            menus.add(new b(activity.getString(StringRes.editor_common_bg), "thumbs/menus/menu_bg.png", 8));
            menus.add(new b(activity.getString(StringRes.editor_common_effect), "thumbs/menus/menu_effect.png", 1));
            menus.add(new b(activity.getString(StringRes.editor_common_frame), "thumbs/menus/menu_frame.png", 2));
            menus.add(new b(activity.getString(StringRes.editor_common_reso), "thumbs/menus/menu_reso.png", 3));
            menus.add(new b(activity.getString(StringRes.editor_common_random), "thumbs/menus/menu_random.png", 11));
            menus.add(new b(activity.getString(StringRes.editor_common_sticker), "thumbs/menus/menu_sticker.png", 10));
            menus.add(new b(activity.getString(StringRes.editor_common_text), "thumbs/menus/menu_text.png", 5));
        }
    }
}

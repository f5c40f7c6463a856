package com.velsavex.corephoto.d.c;

/**
 * The shape editor's background part: the shape needs a background, so the first pattern stands
 * until one is chosen.
 */
public class ShapeBackgroundPartHelper extends BackgroundPartHelper {

    public ShapeBackgroundPartHelper(com.velsavex.corephoto.b.SecondHelperActivity activity, com.velsavex.corephoto.h.a.BaseSurface surface) {
        super(activity, surface);
    }

    @Override
    public void applyBackground() {
        if (curBg == null) {
            curBg = (com.velsavex.corephoto.h.d.Operation) patterns.get(0);
        }
        super.applyBackground();
    }
}

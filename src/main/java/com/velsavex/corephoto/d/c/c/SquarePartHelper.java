package com.velsavex.corephoto.d.c.c;

/**
 * Square part: the photo overlay, fitted on the square background, turned like a sticker.
 */
public class SquarePartHelper extends com.velsavex.corephoto.d.c.StickerPartHelper {

    public SquarePartHelper(com.velsavex.corephoto.b.SecondHelperActivity activity, com.velsavex.corephoto.h.a.BaseSurface surface) {
        super(activity, surface);
    }

    /**
     * The square part has no effect or frame of its own to put on the surface at random.
     */
    @Override
    protected void updateOperations() {
    }
}

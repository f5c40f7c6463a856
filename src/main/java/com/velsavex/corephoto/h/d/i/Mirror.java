package com.velsavex.corephoto.h.d.i;

/**
 * A mirror: 0 left half onto the right, 1 right onto left, 2 top onto bottom, 3 bottom onto top,
 * 4..7 the top-left, top-right, bottom-left or bottom-right quarter onto all four, 8 the whole
 * photo flipped.
 */
public class Mirror extends com.velsavex.corephoto.h.d.Operation {
    private final int mode;

    public Mirror(int mode) {
        this.mode = mode;
        this.thumb = "thumbs/mirrors/mirror_" + mode + ".png";
    }

    /**
     * The half kept in x: 0 left, 1 right, -1 none, 2 flip all.
     */
    public int getHalfX() {
        int[] xs = {0, 1, -1, -1, 0, 1, 0, 1, 2};
        return xs[mode];
    }

    /**
     * The half kept in y: 0 top, 1 bottom, -1 none.
     */
    public int getHalfY() {
        int[] ys = {-1, -1, 0, 1, 0, 0, 1, 1, -1};
        return ys[mode];
    }
}

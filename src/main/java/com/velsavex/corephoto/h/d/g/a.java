package com.velsavex.corephoto.h.d.g;

/**
 * A frame drawn over the whole result; a null asset is no frame.
 */
public class a extends com.velsavex.corephoto.h.d.a_2 {
    private final String asset;

    public a(String asset) {
        this.asset = asset;
        this.thumb = asset == null ? "thumbs/frames/none.png" : "thumbs/" + asset;
    }

    public String d() {
        return asset;
    }
}

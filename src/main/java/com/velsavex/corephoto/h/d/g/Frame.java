package com.velsavex.corephoto.h.d.g;

/**
 * A frame drawn over the whole result; a null asset is no frame.
 */
public class Frame extends com.velsavex.corephoto.h.d.Operation {
    private final String asset;

    public Frame(String asset) {
        this.asset = asset;
        this.thumb = asset == null ? "thumbs/frames/none.png" : "thumbs/" + asset;
    }

    public String getAsset() {
        return asset;
    }
}

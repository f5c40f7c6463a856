package com.velsavex.corephoto.h.d.f;

public class b extends a {
    public b(String label, String thumbAsset, int id) {
        this.label = label;
        this.thumb = thumbAsset;
        this.id = id;
    }
}

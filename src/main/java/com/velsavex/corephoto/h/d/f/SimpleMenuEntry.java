/*
 * A menu entry built directly from a label, thumbnail asset path and id.
 */
package com.velsavex.corephoto.h.d.f;

public class SimpleMenuEntry extends MenuEntry {
    public SimpleMenuEntry(String label, String thumbAsset, int id) {
        this.label = label;
        this.thumb = thumbAsset;
        this.id = id;
    }
}

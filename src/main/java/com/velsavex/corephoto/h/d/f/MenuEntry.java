package com.velsavex.corephoto.h.d.f;

/**
 * A menu entry; getId() is the id onMenuClick switches on.
 */
public abstract class MenuEntry extends com.velsavex.corephoto.h.d.Operation {
    protected int id;

    public int getId() {
        return id;
    }
}

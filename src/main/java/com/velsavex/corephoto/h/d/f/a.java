package com.velsavex.corephoto.h.d.f;

/**
 * A menu entry; h() is the id onMenuClick switches on.
 */
public abstract class a extends com.velsavex.corephoto.h.d.a_2 {
    protected int id;

    public int h() {
        return id;
    }
}

package com.velsavex.corephoto.view.b.b;

/**
 * One photo of the device's media store.
 */
public class b {
    /** Media id, the last segment of its content Uri. */
    public long b;
    /** Orientation in degrees. */
    public int c;
    /** Place in the selection, from 1; 0 when not selected. */
    public int e;

    public b(long id, int orientation) {
        b = id;
        c = orientation;
    }
}

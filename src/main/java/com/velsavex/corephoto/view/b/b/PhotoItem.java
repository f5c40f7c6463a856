package com.velsavex.corephoto.view.b.b;

/**
 * One photo of the device's media store.
 */
public class PhotoItem {
    /** Media id, the last segment of its content Uri. */
    public long id;
    /** Orientation in degrees. */
    public int orientation;
    /** Place in the selection, from 1; 0 when not selected. */
    public int selectOrder;

    public PhotoItem(long id, int orientation) {
        this.id = id;
        this.orientation = orientation;
    }
}

package com.velsavex.corephoto.view.b;

import com.velsavex.corephoto.view.b.b.PhotoItem;

import java.util.List;

/**
 * Told the photos picked in PhotoSelectFragment once the pick is done.
 */
public interface OnOkClickListener {
    void onOkClick(List<PhotoItem> items);
}

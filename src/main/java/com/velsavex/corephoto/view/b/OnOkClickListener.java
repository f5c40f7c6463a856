package com.velsavex.corephoto.view.b;

import com.velsavex.corephoto.view.b.b.b;

import java.util.List;

/**
 * Told the photos picked in a_2 once the pick is done.
 */
public interface OnOkClickListener {
    void onOkClick(List<b> items);
}

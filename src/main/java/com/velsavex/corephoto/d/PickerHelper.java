package com.velsavex.corephoto.d;

/**
 * The default editor helper: the single-photo editor as it is.
 */
public class PickerHelper extends com.velsavex.corephoto.d.a.PhotoEditorHelper {

    public PickerHelper(com.velsavex.corephoto.b.SecondHelperActivity activity) {
        super(activity);
    }
}

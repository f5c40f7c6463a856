package com.velsavex.corephoto.h.d.e;

import android.content.res.Resources;

/**
 * A flash mode of Camera.Parameters, shown by its icon.
 */
public class FlashOption extends CameraOption {
    public FlashOption(int drawable, String flashMode, Resources res) {
        this.drawable = drawable;
        this.flashMode = flashMode;
        this.res = res;
    }
}

/*
 * Holds menu resource IDs running from activity_gallery at 0x7f0f0000 to activity_photo_preview at
 * 0x7f0f0004.
 */
package com.velsavex.corephoto;

public final class MenuRes {
    public static final int activity_photo = 2131689475;
    public static final int activity_photo_preview = 2131689476;
    public static final int activity_gallery = 2131689472;

    public static final int activity_home_drawer = 2131689474;
    public static final int activity_gift = 2131689473;
}

// Stand-in for Umeng analytics (com.umeng.analytics), which no registry serves: the screens report
// their sessions here, and with no analytics service nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

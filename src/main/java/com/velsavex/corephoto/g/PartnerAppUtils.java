package com.velsavex.corephoto.g;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velsavex.corephoto.R;

import java.io.File;

/**
 * Partner apps. An installed one is started with "<package>.action.SEND" and the photo in
 * INTENT_BUNDLE / INTENT_FILE, as this app's own home screen takes it (appAction); a missing one
 * gets its store page.
 */
public class PartnerAppUtils {

    public static void openApp(Activity activity, File photo, int id) {
        String packageName = null;
        if (id == R.id.btn_editor_blendercamera) {
            packageName = "com.velsavex.blendercamera";
        } else if (id == R.id.btn_editor_slideshow) {
            packageName = "com.velsavex.slideshow";
        } else if (id == R.id.btn_editor_squarevideo) {
            packageName = "com.velsavex.squarevideo";
        } else if (id == R.id.btn_editor_videocollage) {
            packageName = "com.velsavex.videocollage";
        }
        if (packageName != null) {
            openApp(activity, photo, packageName);
        }
    }

    public static void openApp(Activity activity, File photo, String packageName) {
        Intent intent = new Intent(packageName + ".action.SEND");
        intent.setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ActionUtils.openStorePage(activity, packageName);
            return;
        }
        if (photo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_FILE", photo.getAbsolutePath());
            intent.putExtra("INTENT_BUNDLE", bundle);
        }
        activity.startActivity(intent);
    }
}

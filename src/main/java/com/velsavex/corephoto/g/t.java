package com.velsavex.corephoto.g;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velsavex.corephoto.StringRes;

import java.io.File;

/**
 * Shares a photo file to one app, or through the plain chooser where that app is missing.
 */
public class t {

    public static void a(Activity activity, File photo) {
        a(activity, photo, "com.instagram.android");
    }

    public static void b(Activity activity, File photo) {
        a(activity, photo, "com.twitter.android");
    }

    public static void c(Activity activity, File photo) {
        a(activity, photo, "com.facebook.katana");
    }

    public static void d(Activity activity, File photo) {
        a(activity, photo, "com.whatsapp");
    }

    public static void e(Activity activity, File photo) {
        a(activity, photo, "com.facebook.orca");
    }

    private static void a(Activity activity, File photo, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(StringRes.instagram_tag));
        intent.setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, null);
        }
        activity.startActivity(intent);
    }
}

package com.velsavex.corephoto.g;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velsavex.corephoto.StringRes;

import java.io.File;

/**
 * Shares a photo file to one app, or through the plain chooser where that app is missing.
 */
public class ShareUtils {

    public static void shareToInstagram(Activity activity, File photo) {
        share(activity, photo, "com.instagram.android");
    }

    public static void shareToTwitter(Activity activity, File photo) {
        share(activity, photo, "com.twitter.android");
    }

    public static void shareToFacebook(Activity activity, File photo) {
        share(activity, photo, "com.facebook.katana");
    }

    public static void shareToWhatsApp(Activity activity, File photo) {
        share(activity, photo, "com.whatsapp");
    }

    public static void shareToMessenger(Activity activity, File photo) {
        share(activity, photo, "com.facebook.orca");
    }

    private static void share(Activity activity, File photo, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(StringRes.instagram_tag));
        intent.setPackage(packageName);
        // resolveActivity is null when no installed activity matches the package-limited intent;
        // clearing the package first lets the chooser offer every app that takes image shares.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, null);
        }
        activity.startActivity(intent);
    }
}

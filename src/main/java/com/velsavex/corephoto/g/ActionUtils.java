/*
 * Starts outside activities for the app's link actions, each built from string resources and this
 * app's package name. Share and feedback go through a chooser. The store and social pages first
 * try an app-specific URI scheme and fall back to the web address when nothing on the device
 * handles that scheme.
 */
package com.velsavex.corephoto.g;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velsavex.corephoto.StringRes;

/**
 * The home screen's and drawer's actions: follow us, share the app, feedback, rate, and the
 * Instagram, Facebook and Twitter pages (in their apps where installed, else on the web).
 */
public class ActionUtils {

    public static void followUs(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://plus.google.com/" + activity.getString(StringRes.gp_page_id))));
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The message is the app name, a space, then the store address built from this app's own
        // package name.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(StringRes.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void sendFeedback(Activity activity) {
        // The mailto address comes from a resource; the subject is the app name, and no body is
        // set.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(StringRes.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringRes.app_name));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void rateApp(Activity activity) {
        // Uses this app's own package, so the store opens on this app's page.
        openStorePage(activity, activity.getPackageName());
    }

    public static void openInstagram(Activity activity) {
        openAppOrWeb(activity, "instagram://user?username=" + activity.getString(StringRes.in_app_id),
                "https://www.instagram.com/" + activity.getString(StringRes.in_page_id));
    }

    public static void openFacebook(Activity activity) {
        openAppOrWeb(activity, "fb://page/" + activity.getString(StringRes.fb_app_id),
                "https://www.facebook.com/" + activity.getString(StringRes.fb_page_id));
    }

    public static void openTwitter(Activity activity) {
        openAppOrWeb(activity, "twitter://user?user_id=" + activity.getString(StringRes.tw_app_id),
                "https://twitter.com/" + activity.getString(StringRes.tw_page_id));
    }

    /**
     * The store page of a package.
     */
    static void openStorePage(Activity activity, String packageName) {
        // The market scheme targets a store app; when none is installed, the same page opens as a
        // web address.
        openAppOrWeb(activity, "market://details?id=" + packageName, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    private static void openAppOrWeb(Activity activity, String appUri, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUri));
        // resolveActivity returns null when no installed app handles the scheme, for example when
        // the social app is missing; the web address is then used instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        }
        activity.startActivity(intent);
    }
}

/*
 * Checks how incoming intents become photo paths and how a photo is handed to a partner app.
 * MediaProvider, registered under the authority "media", answers every query with one _data row
 * built from the uri's last segment, so a content uri resolves to a known path. For the partner
 * test the package manager gets one partner activity with a filter for that partner's SEND action.
 * That partner then resolves, while the second partner, which has no activity, falls back to its
 * store page.
 */
package com.velsavex.corephoto.g;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.velsavex.corephoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoHandOverTest {

    /** The media store: every photo id's file is /photos/<id>.jpg. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and order are ignored: each query yields one row with one _data
         * column, so .../media/7 gives /photos/7.jpg.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{"/photos/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void incomingIntentGivesThePhotoPathForEachKindOfUri() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The provider must be registered before the content uri below is resolved, because
        // resolving it queries the provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");

        // A file uri yields its own path, with the scheme dropped.
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/DCIM/a.jpg"));
        assertEquals("/sdcard/DCIM/a.jpg", UriUtils.getPathFromIntent(activity, share));
        // A content uri is resolved through the provider's _data column.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/images/media/7"));
        assertEquals("/photos/7.jpg", UriUtils.getPathFromIntent(activity, view));
        // A web address is returned whole as the path, scheme included.
        Intent edit = new Intent(Intent.ACTION_EDIT, Uri.parse("https://example.com/b.jpg"));
        assertEquals("https://example.com/b.jpg", UriUtils.getPathFromIntent(activity, edit));
    }

    @Test
    public void partnerAppGetsThePhotoWhenInstalledElseItsStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String pkg = "com.velsavex.blendercamera";
        ComponentName home = new ComponentName(pkg, pkg + ".HomeActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(home);
        // The filter needs the default category, because an implicit start only matches activities
        // whose filters include it.
        IntentFilter filter = new IntentFilter(pkg + ".action.SEND");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(home, filter);

        // With the partner resolvable, the photo's path travels inside a bundle (INTENT_BUNDLE
        // holding INTENT_FILE), and the intent is aimed at the partner's package.
        PartnerAppUtils.openApp(activity, new File("/photos/7.jpg"), R.id.btn_editor_blendercamera);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(pkg + ".action.SEND", started.getAction());
        assertEquals(pkg, started.getPackage());
        assertEquals("/photos/7.jpg", started.getBundleExtra("INTENT_BUNDLE").getString("INTENT_FILE"));

        // The slideshow partner has no activity here, so openApp opens its store page instead; a
        // null file is fine on this path.
        PartnerAppUtils.openApp(activity, null, R.id.btn_editor_slideshow);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.velsavex.slideshow", started.getDataString());
    }
}

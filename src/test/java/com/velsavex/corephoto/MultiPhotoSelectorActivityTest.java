/*
 * Checks the photo picker against a fake media store of four photos in two folders: the folder
 * list, opening a folder, going back, and picking one photo or several. Most tests open the picker
 * through open, which runs its start-up and drains the main looper, and then drive it with tap.
 * Results are read from the intent the picker returns or starts.
 */
package com.velsavex.corephoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoSelectorActivityTest {
    /** The device's MediaStore.Images: rows of _id and _data, newest first. */
    public static class Media extends ContentProvider {
        /**
         * The tests expect the picker to group these by parent folder: Cam holds three photos and
         * Shots holds one. Row i gets id 10 + i, so 3.jpg is 10 and 4.jpg is 13.
         */
        public static String[] paths = {"/sdcard/DCIM/Cam/3.jpg", "/sdcard/DCIM/Cam/2.jpg", "/sdcard/DCIM/Cam/1.jpg", "/sdcard/Pictures/Shots/4.jpg"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                // a photo's own uri ends with its id
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || uri.getLastPathSegment().equals("" + (10 + i))) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < row.length; c++)
                        row[c] = projection[c].equals("_id") ? 10 + i : projection[c].equals("_data") ? paths[i] : 0;
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        /**
         * Only query is backed by data; the other operations return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Registers the fake under the media authority before each test, so the picker's content
        // queries reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    static MultiPhotoSelectorActivity open(Intent intent) {
        return open(MultiPhotoSelectorActivity.class, intent);
    }

    /** Opens the picker cls (photolib's one too) on intent. */
    public static <T extends MultiPhotoSelectorActivity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume; idling the main looper then runs whatever the
        // picker posted there before the test reads the grid.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the row at position of the picker's grid. */
    public static View tap(MultiPhotoSelectorActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.photo_rv);
        // The row is looked up again after the click because the picker may rebind or replace the
        // view, and callers read its count badge.
        View row = rv.getLayoutManager().findViewByPosition(position);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return rv.getLayoutManager().findViewByPosition(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void foldersThenPhotosAndBackTwiceLeaves() {
        // a turned screen shows one picker, the one that it works with
        MultiPhotoSelectorActivity activity = Robolectric.buildActivity(MultiPhotoSelectorActivity.class, new Intent()).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_fl)).getChildCount());
        RecyclerView rv = activity.findViewById(R.id.photo_rv);
        // Two folders give two rows. Shots, at position 1, holds only 4.jpg, so its badge reads 1;
        // Cam, with three photos, is at 0.
        assertEquals(2, rv.getAdapter().getItemCount());
        View shots = rv.getLayoutManager().findViewByPosition(1);
        assertEquals("Shots", text(shots, R.id.item_selector_name_tv));
        assertEquals("1", text(shots, R.id.item_selector_count_tv));

        // Opening Cam lists its three photos; with no pick action in the intent, the rows' bottom
        // bar stays hidden.
        tap(activity, 0);
        // the folder's name shows on the action bar, which has an up arrow
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Cam", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.item_bottom_ll).getVisibility());

        // The up arrow goes back to the folder list and restores the app name as title without
        // closing the screen. Only a back press at the folder level finishes it.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.app_name), bar.getTitle());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singlePickReturnsOrForwardsThePath() {
        // A single pick hides the OK button. Tapping Shots (row 1) and then its only photo returns
        // that path at once and finishes.
        MultiPhotoSelectorActivity activity = open(new Intent("ACTION_PICK"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_ok).getVisibility());
        tap(activity, 1);
        tap(activity, 0);
        assertTrue(activity.isFinishing());
        assertArrayEquals(new String[]{"/sdcard/Pictures/Shots/4.jpg"}, shadowOf(activity).getResultIntent().getStringArrayExtra("INTENT_PATHS"));

        // With a forward activity, the pick starts that activity with the path instead of
        // returning it. Row 1 inside Cam is 2.jpg because the rows keep the provider's order: 3,
        // 2, 1.
        activity = open(new Intent("ACTION_PICK").putExtra("ACTION_FORWARD_ACTIVITY", AboutActivity.class));
        tap(activity, 0);
        tap(activity, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(new String[]{"/sdcard/DCIM/Cam/2.jpg"}, next.getStringArrayExtra("INTENT_PATHS"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void multiplePickCountsWithinMinAndMax() {
        MultiPhotoSelectorActivity activity = open(new Intent("ACTION_MULTIPLE_PICK")
                .putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 2).putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 2));
        // Inside Cam, rows 0, 1 and 2 are 3.jpg, 2.jpg and 1.jpg. Picking 1.jpg marks it 1; OK
        // with one pick shows the minimum toast and keeps the screen open.
        tap(activity, 0);
        assertEquals("1", text(tap(activity, 2), R.id.item_count_tv));
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("Select at least 2 photos", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // 3.jpg becomes pick 2. A third tap goes over the maximum, so 2.jpg stays unmarked with
        // its badge hidden and the maximum toast shows.
        assertEquals("2", text(tap(activity, 0), R.id.item_count_tv));
        assertEquals(View.GONE, tap(activity, 1).findViewById(R.id.item_count_tv).getVisibility());
        assertEquals("You can select at most 2 photos", ShadowToast.getTextOfLatestToast());
        // unpicking the first moves the second up to 1
        tap(activity, 2);
        assertEquals("2", text(tap(activity, 1), R.id.item_count_tv));
        RecyclerView rv = activity.findViewById(R.id.photo_rv);
        assertEquals("1", text(rv.getLayoutManager().findViewByPosition(0), R.id.item_count_tv));
        activity.findViewById(R.id.btn_ok).performClick();
        // Paths come back in pick order, not row order: after the unpick, 3.jpg is first and 2.jpg
        // second.
        assertArrayEquals(new String[]{"/sdcard/DCIM/Cam/3.jpg", "/sdcard/DCIM/Cam/2.jpg"},
                shadowOf(activity).getResultIntent().getStringArrayExtra("INTENT_PATHS"));
    }
}

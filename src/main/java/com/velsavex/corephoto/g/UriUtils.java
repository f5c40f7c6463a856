package com.velsavex.corephoto.g;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths of the photos that other apps hand over.
 */
public class UriUtils {

    /**
     * The photo of a share (EXTRA_STREAM) or of an edit or view intent (its data); null if none.
     */
    public static String getPathFromIntent(Context context, Intent intent) {
        Uri uri = Intent.ACTION_SEND.equals(intent.getAction())
                ? (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM) : intent.getData();
        return uri == null ? null : getPathFromUri(context, uri);
    }

    /**
     * The path of a file: uri, the _data of a content: uri (null where the provider has none), and
     * any other uri as it is, so a web address reaches the home screen's download.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return uri.toString();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        return path;
    }
}

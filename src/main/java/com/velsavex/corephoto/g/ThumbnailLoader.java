/*
 * Shows a placeholder in an ImageView and tags the view with the media id. It then decodes that
 * photo on the thread-pool executor and shows the result only if the tag still holds the same id.
 * The path comes from UriUtils.getPathFromUri on the id appended to the external images uri, and
 * the decode is downsampled, then turned by the orientation.
 */
package com.velsavex.corephoto.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Thumbnails of media photos, decoded off the main thread.
 */
public class ThumbnailLoader {

    /**
     * Shows the placeholder, then the photo with media id and orientation (degrees) at about the
     * size of a MINI_KIND thumbnail, unless the view has been bound to another photo meanwhile.
     */
    public static void load(final Context context, final long id, final int orientation, final BitmapFactory.Options options,
                         final ImageView imageView, Bitmap placeholder) {
        imageView.setImageBitmap(placeholder);
        // A later load on the same view overwrites this tag, so an older task finishing afterwards
        // fails the check in onPostExecute and its bitmap is dropped.
        imageView.setTag(id);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                String path = UriUtils.getPathFromUri(context, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(id)));
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                o.inJustDecodeBounds = false;
                o.inPreferredConfig = options.inPreferredConfig;
                o.inSampleSize = 1;
                // Doubles the sample size until the longer side is at most 512: a 4000x3000 photo
                // stops at 8, giving 500x375.
                while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 512) {
                    o.inSampleSize *= 2;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(path, o);
                if (bitmap != null && orientation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(orientation);
                    // A filtered copy turned by orientation; at 90 or 270 degrees its width and
                    // height swap.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // The id is boxed to a Long so that equals compares it with the boxed tag set by
                // setTag.
                if (bitmap != null && Long.valueOf(id).equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

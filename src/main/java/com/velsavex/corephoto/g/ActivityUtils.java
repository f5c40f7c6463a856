package com.velsavex.corephoto.g;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.velsavex.corephoto.StringRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Files and bitmaps: the save folder (root_folder under the pictures directory), JPEG saving,
 * asset and scaled decoding. getInstance() is null until init(Activity), which every screen calls first.
 */
public class ActivityUtils {

    private static ActivityUtils instance;
    private final Context context;
    private final File folder;
    private final Map<String, Bitmap> assetBitmaps = new HashMap<String, Bitmap>();

    private ActivityUtils(Context context) {
        this.context = context;
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(StringRes.root_folder));
        folder.mkdirs();
    }

    public static void init(Activity activity) {
        instance = new ActivityUtils(activity.getApplicationContext());
        // Screens read the preferences right after this call.
        PrefUtils.init(activity);
    }

    public static ActivityUtils getInstance() {
        return instance;
    }

    public File getSaveDir() {
        return folder;
    }

    public static String getTimeName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    public void saveBitmap(Bitmap bitmap, String path) throws IOException {
        saveBitmap(bitmap, path, true);
    }

    /**
     * Writes the bitmap as a JPEG; addToMedia lets the gallery apps see the file.
     */
    public void saveBitmap(Bitmap bitmap, String path, boolean addToMedia) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        if (addToMedia) {
            MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
        }
    }

    /**
     * The bitmap of an asset, decoded once; null when the asset cannot be read.
     */
    public Bitmap getAssetBitmap(String assetPath) {
        Bitmap bitmap = assetBitmaps.get(assetPath);
        if (bitmap == null) {
            try {
                InputStream in = context.getAssets().open(assetPath);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                assetBitmaps.put(assetPath, bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Decodes the file halving its size until it fits in width x height.
     */
    public static Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > width || options.outHeight / sampleSize > height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Drops the rows of a deleted file from the media store table at uri.
     */
    public static void removeFromMedia(Context context, String path, Uri uri) {
        context.getContentResolver().delete(uri, MediaStore.Images.Media.DATA + "=?", new String[]{path});
    }

    /**
     * The files of dir whose names end with ext, newest first.
     */
    public static List<File> listFiles(File dir, String ext) {
        List<File> files = new ArrayList<File>();
        File[] all = dir.listFiles();
        if (all != null) {
            for (File file : all) {
                if (file.getName().toLowerCase(Locale.US).endsWith(ext)) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        return files;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

package com.velsavex.corephoto;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Worker to download file easily
 */
class DownloadTask extends AsyncTask<URL, Void, Boolean> {
    /**
     * A weak reference lets a running download avoid keeping a closed activity alive.
     */
    private WeakReference activityRef;

    DownloadTask(HomeBaseActivity activity){
        activityRef = new WeakReference(activity);
    }

    /**
     * Copies params[0] into .online_temp.jpg in the cache dir, overwriting any earlier file.
     * Returns true only after the full stream is written. Returns false if the activity is gone or
     * anything throws.
     */
    protected Boolean doInBackground(URL... params){
        Boolean result = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try{
            inputStream = params[0].openStream();

            File cacheDir;
            if (activityRef.get() != null) {
                cacheDir = ((HomeBaseActivity)activityRef.get()).getCacheDir();
                File outFile = new File(cacheDir + "/.online_temp.jpg");
                outputStream = new FileOutputStream(outFile);

                byte[] buf = new byte[50 * 1024];
                int len;
                // read returns -1 at end of stream. A read of 0 bytes writes nothing and the loop
                // continues.
                while ((len = inputStream.read(buf, 0, buf.length)) >= 0){
                    outputStream.write(buf, 0, len);
                }
                outputStream.close();
                result = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(inputStream != null){
                try{
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Closed here too when the copy stopped partway; a second close does nothing.
            if(outputStream != null){
                try{
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }

    /**
     * Runs on the main thread. onFinish is skipped entirely if the activity has already been
     * collected.
     */
    protected void onPostExecute(Boolean result){
        HomeBaseActivity activity = (HomeBaseActivity) activityRef.get();
        if(activity != null)
            activity.onFinish(result);
    }
}

package com.velsavex.corephoto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;

import java.io.InputStream;

public class AboutActivity extends AppCompatActivity {

    private static final String TAG = "AboutActivity";

    /**
     * Reads the whole raw resource into one string using the platform default charset. The buffer
     * is sized from available(). Returns null if opening or reading throws.
     */
    private String readRawResource(int resource){
        String result = null;
        try {
            InputStream is = getResources().openRawResource(resource);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer);
        } catch (Exception ex){
            Log.e(TAG, ex.toString());
        }
        return result;
    }

    /**
     * Displays R.raw.legal as HTML in the WebView. The up arrow is enabled only when an action bar
     * exists.
     */
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView webView = (WebView) findViewById(R.id.legal_wv);
        webView.loadData(readRawResource(R.raw.legal), "text/html", "utf-8");
    }

    /**
     * Every menu item is reported as handled, but only home closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home)
            finish();
        return true;
    }
}

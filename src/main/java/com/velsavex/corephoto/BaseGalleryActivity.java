package com.velsavex.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.velsavex.corephoto.g.ActivityUtils;
import com.velsavex.corephoto.view.a.BaseGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the saved .jpg files of the save folder, in the order the pager pages them. A tap opens
 * the pager at that photo.
 */
public class BaseGalleryActivity extends AppCompatActivity {

    /**
     * Set by the pager after a delete or an edit; the next onResume reloads the files and scrolls
     * to selectedIndex.
     */
    public static boolean shouldRefresh;
    public static int selectedIndex;

    protected List filesWithAd = new ArrayList();
    protected BaseAdapter gridAdapter;
    protected GridView photoGv;

    /**
     * Subclasses may place ad entries among the files; the base shows the files alone.
     */
    protected void populateFiles() {}

    protected BaseAdapter getBaseAdapter() {
        return new BaseGalleryAdapter(this, filesWithAd);
    }

    protected void goPhotoActivity(int position, boolean isAfterEdit) {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("INTENT_IS_AFTER_EDIT", isAfterEdit);
        startActivity(intent);
    }

    protected void onGridSizeFixed(int colWidth) {
        ((BaseGalleryAdapter) gridAdapter).setItemSize(colWidth);
        photoGv.setAdapter(gridAdapter);
    }

    protected Class getActivityClass(int activityId) {
        return null;
    }

    protected void initAdv() {}

    private void loadFiles() {
        filesWithAd.clear();
        filesWithAd.addAll(ActivityUtils.listFiles(ActivityUtils.getInstance().getSaveDir(), ".jpg"));
        populateFiles();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_gallery);
        ActivityUtils.init(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        shouldRefresh = false;
        loadFiles();
        gridAdapter = getBaseAdapter();

        photoGv = (GridView) findViewById(R.id.photo_gv);
        photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goPhotoActivity(position, false);
            }
        });
        // The column width is known only once the grid is laid out.
        photoGv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (photoGv.getWidth() > 0) {
                    photoGv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    onGridSizeFixed(photoGv.getWidth() / photoGv.getNumColumns());
                }
            }
        });

        initAdv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefresh) {
            shouldRefresh = false;
            loadFiles();
            gridAdapter.notifyDataSetChanged();
            photoGv.setSelection(selectedIndex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.activity_gallery, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.btn_local_gallery) {
            // Pick a photo of the device and edit it, as the home screen's editor button does.
            try {
                Intent i = new Intent(this, getActivityClass(HomeBaseActivity.MODE_MULTI_PHOTO_SELECTOR));
                i.setAction("ACTION_PICK");
                i.putExtra("ACTION_FORWARD_ACTIVITY", Class.forName(getString(R.string.activity_photo_editor)));
                startActivity(i);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}

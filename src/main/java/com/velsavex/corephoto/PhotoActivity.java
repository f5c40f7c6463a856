package com.velsavex.corephoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;

import com.velsavex.corephoto.g.ActivityUtils;
import com.velsavex.corephoto.g.PartnerAppUtils;
import com.velsavex.corephoto.g.ShareUtils;
import com.velsavex.corephoto.view.ConfirmDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Pager screen over the .jpg files of one folder. position indexes files, and photoFile follows
 * the page currently shown.
 */
public class PhotoActivity extends AppCompatActivity {

    private static final String TAG="PhotoActivity";

    /**
     * Handed to every page fragment: 2 when m.isTrimMem reports true, otherwise 1.
     */
    int inSampleSize;

    protected ViewPager vPager;
    protected List files;
    protected File photoFile;
    protected PhotoPagerAdapter adapter;
    protected int position;
    /**
     * When true, the pager shows a single page and no options menu is inflated.
     */
    protected boolean isAfterEdit;
    /**
     * Set when a button passes photoFile to PartnerAppUtils.openApp. Nothing clears it, so every later onResume
     * refreshes the pages.
     */
    protected boolean goOutEditor;

    ShareActionProvider shareActionProvider;
    Intent shareIntent;

    protected void initAdv(){}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.velsavex.corephoto.e.LogUtils.d(TAG, "onActivityResult");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Flag a refresh and keep the current index, then make the pager re-query its
                    // pages through getItemPosition.
                    BaseGalleryActivity.shouldRefresh = true;
                    BaseGalleryActivity.selectedIndex = position;
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    protected void shapeEditPhoto(){}
    protected void editPhoto(){}

    public void onBtnClick(View v) {
        // Every button here acts on the current photo, so all of them are ignored until one is
        // known.
        if (files == null || files.size() == 0 || photoFile == null) {
            return;
        }

        if (v.getId() == R.id.btn_editor_shape) {
            shapeEditPhoto();
        } else if (v.getId() == R.id.btn_editor_default) {
            editPhoto();
        } else if (v.getId() == R.id.messenger_send_btn) {
            ShareUtils.shareToMessenger(this, photoFile);
        } else {
            PartnerAppUtils.openApp(this, photoFile, v.getId());
            goOutEditor = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_photo);
        ActivityUtils.init(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Show the Up button in the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (ScreenUtils.isTrimMem(this)) {
            inSampleSize = 2;
        } else {
            inSampleSize = 1;
        }

        // The launching intent must carry extras or getExtras() returns null and this throws. A
        // missing INTENT_POSITION gives 0.
        position = getIntent().getExtras().getInt("INTENT_POSITION");
        isAfterEdit = getIntent().getExtras().getBoolean("INTENT_IS_AFTER_EDIT", false);

        files = ActivityUtils.listFiles(ActivityUtils.getInstance().getSaveDir(), ".jpg");

        vPager = (ViewPager) findViewById(R.id.photos_pager);
        adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        vPager.setAdapter(adapter);
        vPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        vPager.setCurrentItem(position);

        // An out-of-range position leaves photoFile null, which the button and menu handlers check
        // before acting.
        if (position < files.size()) {
            photoFile = (File) files.get(position);
        }

        vPager.setPageTransformer(true, new PhotoPageTransformer(this));

        // Forces ViewConfiguration's private sHasPermanentMenuKey to false so the action bar shows
        // its overflow button even on devices with a hardware menu key. A missing field only gets
        // logged.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        initAdv();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // After an edit there is no menu, so shareActionProvider and shareIntent stay null and
        // page changes skip the share update.
        if (!isAfterEdit) {
            getMenuInflater().inflate(MenuRes.activity_photo, menu);

            try {
                // Fetch and store ShareActionProvider
                MenuItem item = menu.findItem(R.id.menu_share);
                shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

                // Kept in a field so PhotoPageChangeListener can swap in the newly selected
                // photo's stream.
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");

                if (shareActionProvider != null && photoFile != null) {
                    Uri uri = Uri.fromFile(photoFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(StringRes.instagram_tag));

                    shareActionProvider.setShareIntent(shareIntent);
                } else {
                    com.velsavex.corephoto.e.LogUtils.e(TAG, "ShareActionProvider is null");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return true;
    }

    @SuppressLint("HandlerLeak")
    private void deletePhoto() {
        //yes no dialog
        Message yesMsg = Message.obtain(new DeleteHandler(this));
        ConfirmDialog dialog = new ConfirmDialog(this, StringRes.title_warning, StringRes.str_message_delete, android.R.string.cancel, android.R.string.ok, yesMsg);
        dialog.show();
    }

    private void setAsPhoto() {
        Uri photoUri = Uri.fromFile(photoFile);

        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(photoUri, "image/jpg");
        intent.putExtra("mimeType", "image/jpg");

        try {
            startActivity(Intent.createChooser(intent, "Set As"));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to start the chooser shows this message.
            ActivityUtils.showToast(this, "Instagram not installed on your device.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else {
            // Home works without a photo. Every other item needs one and is otherwise swallowed.
            if (photoFile == null) {
                return true;
            }

            //share
            if (id == R.id.btn_instagram) {
                ShareUtils.shareToInstagram(this, photoFile);
            } else if (id == R.id.btn_facebook) {
                ShareUtils.shareToFacebook(this, photoFile);
            } else if (id == R.id.btn_whatsapp) {
                ShareUtils.shareToWhatsApp(this, photoFile);
            } else if (id == R.id.btn_twitter) {
                ShareUtils.shareToTwitter(this, photoFile);
            } else if (id == R.id.btn_messenger) {
                ShareUtils.shareToMessenger(this, photoFile);
            } else if (id == R.id.btn_set_as) {
                setAsPhoto();
            } else if (id == R.id.btn_delete) {
                deletePhoto();
            } else if (id == R.id.btn_share) {
                //do nothing
            }
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.velsavex.corephoto.e.LogUtils.d(TAG, "onResume");
        if (goOutEditor) {
            BaseGalleryActivity.shouldRefresh = true;
            BaseGalleryActivity.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows the saved photo from INTENT_OUT_PATH and sends it to a share target, a partner app or the
 * gift hook, each chosen by a layout button. The menu's done item returns RESULT_OK with
 * INTENT_DONE_TO_FINISH, which an editor's onActivityResult passes up before it closes. Any other
 * item just finishes and leaves the default canceled result.
 */
package com.velsavex.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.velsavex.corephoto.g.ActivityUtils;
import com.velsavex.corephoto.g.PartnerAppUtils;
import com.velsavex.corephoto.g.ShareUtils;

import java.io.File;

/**
 * Preview of a just saved photo (INTENT_OUT_PATH) with share and partner-app buttons. Done answers
 * the opening screen with INTENT_DONE_TO_FINISH so the editor chain closes; back returns to it.
 */
public class BasePhotoPreviewActivity extends AppCompatActivity {

    protected File photoFile;
    /**
     * Set when a partner app was opened with the photo.
     */
    protected boolean goOutEditor;

    /**
     * Hooks for subclasses; the base versions do nothing, so the gift button and ads do nothing
     * unless a subclass overrides them.
     */
    protected void goGift() {}
    protected void initAdv() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_photo_preview);
        ActivityUtils.init(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        photoFile = new File(getIntent().getStringExtra("INTENT_OUT_PATH"));
        ((ImageView) findViewById(R.id.photo_iv)).setImageBitmap(
                ActivityUtils.decodeFile(photoFile.getAbsolutePath(), ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this)));

        initAdv();
    }

    /**
     * Called from the layout's buttons. The five share ids and the gift id are handled here, and
     * every other id is taken as a partner-app button and handed to PartnerAppUtils.openApp along
     * with the photo file.
     */
    public void onBtnClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_instagram) {
            ShareUtils.shareToInstagram(this, photoFile);
        } else if (id == R.id.btn_twitter) {
            ShareUtils.shareToTwitter(this, photoFile);
        } else if (id == R.id.btn_facebook) {
            ShareUtils.shareToFacebook(this, photoFile);
        } else if (id == R.id.btn_whatsapp) {
            ShareUtils.shareToWhatsApp(this, photoFile);
        } else if (id == R.id.btn_messenger) {
            ShareUtils.shareToMessenger(this, photoFile);
        } else if (id == R.id.btn_gift) {
            goGift();
        } else {
            PartnerAppUtils.openApp(this, photoFile, id);
            goOutEditor = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.activity_photo_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only done sets a result. Up or any other item finishes with the default canceled result,
        // which SecondHelperActivity drops, so the user lands back in the editor.
        if (item.getItemId() == R.id.action_done) {
            Intent i = new Intent();
            i.putExtra("INTENT_DONE_TO_FINISH", true);
            setResult(RESULT_OK, i);
        }
        finish();
        return true;
    }
}

/*
 * Serves as the app's home screen. It sets up a side drawer sized from the screen width, hosts a
 * home fragment, and asks for external-storage write permission. It forwards any incoming share,
 * edit, view or app-specific intent to a photo editor, downloading first when given a web address.
 * Button clicks and drawer items are dispatched to camera, editor, picker and promotional screens.
 * Every destination class comes from the overridable getActivityClass hook keyed by the mode
 * constants. The isWritePermissionGranted flag gates the photo features, and lastClickTime
 * debounces taps.
 */
package com.velsavex.corephoto;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsavex.corephoto.g.ActivityUtils;
import com.velsavex.corephoto.g.UriUtils;
import com.velsavex.corephoto.g.ActionUtils;
import com.velsavex.corephoto.g.PrefUtils;
import com.velsavex.corephoto.g.PartnerAppUtils;
import com.velsavex.corephoto.view.BaseHomeFragment;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class HomeBaseActivity extends AppCompatActivity implements MenuItem.OnMenuItemClickListener {

    /**
     * Camera modes use the 200s, editor modes the 100s and other screens the 300s, so every
     * constant passed to getActivityClass is distinct.
     */
    protected static final int CAMERA_MODE_DEFAULT = 201;
    protected static final int CAMERA_MODE_BLENDER = 202;
    protected static final int CAMERA_MODE_COLLAGE = 203;
    protected static final int CAMERA_MODE_SHAPE = 204;

    protected static final int EDITOR_MODE_DEFAULT = 101;
    protected static final int EDITOR_MODE_SHAPE = 102;
    protected static final int EDITOR_MODE_SQUARE = 103;
    protected static final int EDITOR_MODE_PIP = 104;
    protected static final int EDITOR_MODE_BLENDER = 105;
    protected static final int EDITOR_MODE_CROP = 106;
    protected static final int EDITOR_MODE_FILTERS = 107;

    protected static final int MODE_MULTI_PHOTO_SELECTOR = 301;
    protected static final int MODE_SPLASH_SCREEN = 302;
    protected static final int MODE_TEMPLATE = 303;
    protected static final int MODE_GALLERY = 304;
    protected static final int MODE_GIFT = 305;
    protected static final int MODE_ABOUT = 306;

    protected final static String TAG = "HomeBaseActivity";
    /**
     * Set in onCreate or onRequestPermissionsResult; while false, onBtnClick shows the permission
     * explanation instead of opening any camera, editor or gallery screen.
     */
    protected boolean isWritePermissionGranted;
    /**
     * Read by the recommend button to get the package name to open.
     */
    protected BaseHomeFragment homeFragment;
    /**
     * Compared with the incoming intent action in goEditorIfNeed; while it is null that branch
     * never matches, because equals(null) is false.
     */
    protected String appAction;

    /**
     * onCreate casts the result to BaseHomeFragment, so an override must return that type or
     * creation fails with a ClassCastException.
     */
    protected Fragment createHomeFragment() {
        return new BaseHomeFragment();
    }

    /**
     * Called once from onCreate with the drawer menu, and only when the navigation view exists;
     * items added here reach onMenuItemClick.
     */
    protected void appendMenu(Menu mainMenu) {
    }

    private DrawerLayout drawerLayout;

    /**
     * Every navigation method resolves its target through this hook, and the base returns no class
     * for any mode.
     */
    protected Class getActivityClass(int mode) {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_home);

        ActivityUtils.init(this);
        // Counts launches in preferences: a stored 4 becomes 5 on this start.
        int numberOfOpened = PrefUtils.getInstance().getInt("PREF_NUM_OF_OPENED", 0);
        PrefUtils.getInstance().putInt("PREF_NUM_OF_OPENED", numberOfOpened + 1);

        drawerLayout = (DrawerLayout) findViewById(R.id.home_dl);
        NavigationView navView = (NavigationView) findViewById(R.id.home_nv);
        if (navView != null) {
            int width = ScreenUtils.getScreenWidth(this);
            ViewGroup.LayoutParams lp = navView.getLayoutParams();
            // The drawer takes 80% of the screen width, e.g. 1080 px gives 864 px.
            lp.width = (int) (width * 0.8);
            navView.setLayoutParams(lp);

            RelativeLayout headerLayout = (RelativeLayout) navView.getHeaderView(0);
            ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
            // The header keeps a 16:9 shape at the drawer width: 1080 px screen gives 864 * 9 / 16
            // = 486 px high.
            params.height = (int) (width * 0.8 * 9 / 16);
            headerLayout.setLayoutParams(params);
            TextView versionTxt = (TextView) headerLayout.findViewById(R.id.header_version_tv);
            versionTxt.setText(ActivityUtils.getPackageInfo(this).versionName);

            Menu appMenu = navView.getMenu();
            appendMenu(appMenu);
        }

        homeFragment = (BaseHomeFragment) createHomeFragment();
        // The home fragment replaces whatever is in content_frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, homeFragment).commit();


        // An incoming share, edit or view intent is handled only once write permission is held.
        // Otherwise it waits for the grant in onRequestPermissionsResult. A recreated screen has
        // handled it already.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When the user has declined before, the custom dialog explains the need rather than
            // requesting again straight away.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                explainPermission();
            } else {
                // The result comes back to onRequestPermissionsResult under this request code.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        } else {
            isWritePermissionGranted = true;
            if (savedInstanceState == null) {
                goEditorIfNeed();
            }
        }

        // Hook called last in onCreate, after layout, fragment and permission handling.
        initAdv();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // The drawer is closed before acting, so it is not left open when another screen or app
        // starts.
        drawerLayout.closeDrawers();
        if (id == R.id.menu_feedback) {
            ActionUtils.sendFeedback(this);
        } else if (id == R.id.menu_share) {
            ActionUtils.shareApp(this);
        } else if (id == R.id.menu_follow_us) {
            ActionUtils.followUs(this);
        } else if (id == R.id.menu_info) {
            //go info
            startActivity(new Intent(this, getActivityClass(MODE_ABOUT)));
        } else {//others
            // Any id not matched above is passed as the partner app identifier.
            PartnerAppUtils.openApp(this, null, item.getItemId());
        }
        return true;
    }

    protected void initAdv() {
    }

    protected void explainPermission() {
        // The dialog is given a Message bound to a PermissionDialogHandler for this activity as
        // its completion callback.
        Message doneFunc = Message.obtain(new PermissionDialogHandler(this));
        com.velsavex.corephoto.view.ConfirmDialog ad = new com.velsavex.corephoto.view.ConfirmDialog(this, StringRes.permission_request, StringRes.permission_request_write_external_storage, android.R.string.cancel, android.R.string.ok, doneFunc);
        ad.show();
    }


    /**
     * Camera screens are reached through the splash screen, which receives the target activity
     * class under the "SplashScreen" extra.
     */
    private void goCamera(int targetMode) {
        Class activity = getActivityClass(targetMode);
        Intent cameraIntent = new Intent(this, getActivityClass(MODE_SPLASH_SCREEN));
        cameraIntent.putExtra("SplashScreen", activity);
        startActivity(cameraIntent);
    }

    /**
     * Editor modes first open the photo selector in pick mode, which carries the chosen editor
     * class under ACTION_FORWARD_ACTIVITY.
     */
    private void goEditor(int targetMode) {
        Class activity = getActivityClass(targetMode);
        Intent editorIntent = new Intent(this, getActivityClass(MODE_MULTI_PHOTO_SELECTOR));
        editorIntent.setAction("ACTION_PICK");
        editorIntent.putExtra("ACTION_FORWARD_ACTIVITY", activity);
        startActivity(editorIntent);
    }

    /**
     * The collage flow asks the selector for 1 to 10 photos under its own action and passes no
     * forward class.
     */
    private void goPickMultiplePhotos() {
        Intent collageIntent = new Intent(this, getActivityClass(MODE_MULTI_PHOTO_SELECTOR));
        collageIntent.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 1);
        collageIntent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 10);
        collageIntent.setAction("ACTION_MULTIPLE_PICK_FOR_COLLAGE");
        startActivity(collageIntent);
    }

    /**
     * The blender takes one or two photos and forwards them to the blender editor class.
     */
    protected void goBlenderEditor() {
        Intent pipIntent = new Intent(this, getActivityClass(MODE_MULTI_PHOTO_SELECTOR));
        pipIntent.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 1);
        pipIntent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 2);
        pipIntent.putExtra("ACTION_FORWARD_ACTIVITY", getActivityClass(EDITOR_MODE_BLENDER));
        pipIntent.setAction("ACTION_MULTIPLE_PICK");
        startActivity(pipIntent);
    }

    /**
     * Shared by requestPermissions in onCreate and the switch in onRequestPermissionsResult, so
     * both must use this value.
     */
    static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 0x65;


    /**
     * Opens the editor on a file sent by another app and writes the result back over the same
     * path. DONE_TO_FINISH is passed, and this screen finishes once the editor starts.
     */
    protected void goPhotoEditorForOtherApp(String path) {
        if (path != null) {
            File file = new File(path);
            // Files that do not exist, or that resolve inside this app's private data directory,
            // are ignored without a message.
            if (file.exists() && !isInsideAppDataDir(file)) {
                Class editor = getActivityClass(EDITOR_MODE_DEFAULT);
                Intent editorIntent = new Intent(this, editor);
                editorIntent.putExtra("INTENT_PATHS", new String[]{path});
                editorIntent.putExtra("INTENT_OUT_PATH", file.getAbsolutePath());
                editorIntent.putExtra("INTENT_DONE_TO_FINISH", true);
                startActivity(editorIntent);
                finish();
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     */
    private boolean isInsideAppDataDir(File file) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator suffix stops a sibling such as "/data/data/app2" from matching a data
            // directory "/data/data/app".
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as inside, so the caller
            // skips it.
            return true;
        }
    }

    /**
     * Shown while a web image downloads and dismissed in onFinish.
     */
    private ProgressDialog progress;

    /**
     * A valid URL is downloaded first, and onFinish reopens the result as a local file. Any other
     * string is treated as a file path, saved to a new timestamped JPEG in the save directory.
     */
    protected void goPhotoEditor(String path) {
        if (path != null) {
            if (URLUtil.isValidUrl(path)) {
                // Indeterminate and shown before the download starts; onFinish dismisses it on
                // success or failure.
                progress = ProgressDialog.show(this, getString(StringRes.app_name), getString(StringRes.loading), true);
                try {
                    new DownloadTask(this).execute(new URL(path));
                } catch (MalformedURLException e) {
                    // an address that java.net.URL can't open, such as about:, downloads nothing
                    e.printStackTrace();
                    onFinish(false);
                }
            } else {
                File file = new File(path);
                if (file.exists()) {
                    Class editor = getActivityClass(EDITOR_MODE_DEFAULT);
                    Intent editorIntent = new Intent(this, editor);
                    editorIntent.putExtra("INTENT_PATHS", new String[]{path});
                    // The source file is left unchanged; output goes to a new file named from the
                    // current time.
                    editorIntent.putExtra("INTENT_OUT_PATH", new File(ActivityUtils.getInstance().getSaveDir(), ActivityUtils.getTimeName() + ".jpg").getAbsolutePath());
                    startActivity(editorIntent);
                } else {
                    ActivityUtils.showToast(this, "File not exists:" + path);
                }
            }
        }
    }

    /**
     * Called with false when the URL cannot be opened. The dialog is dismissed either way, and
     * only a success reopens the editor.
     */
    public void onFinish(boolean isDownSuccess) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (isDownSuccess) {
            // Reads the fixed cache file ".online_temp.jpg" and goes through goPhotoEditor's
            // local-file branch. If that file is missing, the user sees the not-exists toast.
            File file = new File(getCacheDir() + "/" + ".online_temp.jpg");
            goPhotoEditor(file.getAbsolutePath());
        }
    }


    /**
     * The app-specific action takes the path from the INTENT_FILE entry of the INTENT_BUNDLE
     * extra. Send, edit and view actions resolve the path through UriUtils, and any other action
     * does nothing.
     */
    private void goEditorIfNeed() {
        Intent intent = getIntent();
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if (action.equals(appAction)) {
                Bundle bundle = intent.getBundleExtra("INTENT_BUNDLE");
                if (bundle != null) {
                    String filepath = bundle.getString("INTENT_FILE");
                    goPhotoEditorForOtherApp(filepath);
                }
            } else if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_EDIT.equals(action)
                    || Intent.ACTION_VIEW.equals(action)) {
                String filepath = UriUtils.getPathFromIntent(this, intent);
                goPhotoEditor(filepath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    isWritePermissionGranted = true;
                    // Handles the pending incoming intent as soon as the grant arrives, since
                    // onCreate skipped it without permission.
                    goEditorIfNeed();

                } else {
                    // permission denied
                    isWritePermissionGranted = false;
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the busy overlay that was shown before handing off to another app or screen, once
        // the user returns.
        hideBusyLayer();
    }

    /**
     * Does nothing on layouts without process_tv, and hideBusyLayer applies the same check.
     */
    protected void showBusyLayer() {
        if (findViewById(R.id.process_tv) != null) {
            findViewById(R.id.process_tv).setVisibility(View.VISIBLE);
        }
    }

    protected void hideBusyLayer() {
        if (findViewById(R.id.process_tv) != null) {
            findViewById(R.id.process_tv).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }


    /**
     * Time of the last accepted click, in milliseconds since the epoch.
     */
    protected long lastClickTime;

    /**
     * Entry point for view clicks, likely wired from layout XML, so every button shares one
     * debounce and dispatch.
     */
    public void onBtnClick(View view) {
        onBtnClick(view.getId());
    }

    public void onBtnClick(int viewId) {
        long currentTime = System.currentTimeMillis();
        // ignore clicks within one second of the previous one
        if (currentTime - lastClickTime < 1000) {
            return;
        }
        // Only accepted clicks update the time, so a tap at 5000 ms followed by taps at 5800 and
        // 6500 ms opens just the first and third.
        lastClickTime = currentTime;
        if (viewId == R.id.btn_home_drawer) {
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        } else if (viewId == R.id.btn_home_rate) {
            showBusyLayer();
            ActionUtils.rateApp(this);
        } else if (viewId == R.id.btn_home_gift) {
            showBusyLayer();
            Intent intent = new Intent(this, getActivityClass(MODE_GIFT));
            startActivity(intent);
        } else if (viewId == R.id.btn_home_instagram) {
            showBusyLayer();
            ActionUtils.openInstagram(this);
        } else if (viewId == R.id.btn_follow_facebook) {
            showBusyLayer();
            ActionUtils.openFacebook(this);
        } else if (viewId == R.id.btn_follow_twitter) {
            showBusyLayer();
            ActionUtils.openTwitter(this);
        }else if (viewId==R.id.btn_recommend){
            // Nothing opens when the fragment offers no package name.
            String recommendPackageName=homeFragment.getPackageName();
            com.velsavex.corephoto.e.LogUtils.d(TAG,"packageName:"+recommendPackageName);
            if (recommendPackageName!=null) {
                PartnerAppUtils.openApp(this, null, recommendPackageName);
            }
        } else if (!isWritePermissionGranted) {
            explainPermission();
        } else if (viewId == R.id.btn_home_camera) {
            goCamera(CAMERA_MODE_DEFAULT);
        } else if (viewId == R.id.btn_shape_camera) {
            goCamera(CAMERA_MODE_SHAPE);
        } else if (viewId == R.id.btn_blender_camera) {
            goCamera(CAMERA_MODE_BLENDER);
        } else if (viewId == R.id.btn_collage_camera) {
            goCamera(CAMERA_MODE_COLLAGE);
        } else if (viewId == R.id.btn_home_editor) {
            goEditor(EDITOR_MODE_DEFAULT);
        } else if (viewId == R.id.btn_home_filters) {
            goEditor(EDITOR_MODE_FILTERS);
        } else if (viewId == R.id.btn_home_crop) {
            goEditor(EDITOR_MODE_CROP);
        } else if (viewId == R.id.btn_shape_editor) {
            goEditor(EDITOR_MODE_SHAPE);
        } else if (viewId == R.id.btn_home_pip) {
            goEditor(EDITOR_MODE_PIP);
        } else if (viewId == R.id.btn_home_square) {
            goEditor(EDITOR_MODE_SQUARE);
        } else if (viewId == R.id.btn_home_collage) {
            goPickMultiplePhotos();
        } else if (viewId == R.id.btn_blender_editor) {
            goBlenderEditor();
        } else if (viewId == R.id.btn_home_template) {
            // Template and gallery screens open directly, without the photo selector.
            startActivity(new Intent(this, getActivityClass(MODE_TEMPLATE)));
        } else if (viewId == R.id.btn_home_more) {
            startActivity(new Intent(this, getActivityClass(MODE_GALLERY)));
        }
    }

}

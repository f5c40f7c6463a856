package com.velsavex.corephoto;

import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.velsavex.corephoto.g.ActivityUtils;
import com.velsavex.corephoto.g.UriUtils;
import com.velsavex.corephoto.view.b.OnOkClickListener;
import com.velsavex.corephoto.view.b.PhotoSelectFragment;
import com.velsavex.corephoto.view.b.b.PhotoItem;

import java.util.List;

/**
 * Hosts PhotoSelectFragment and hands the chosen file paths back in INTENT_PATHS, or passes them
 * on to forwardActivity.
 */
public class MultiPhotoSelectorActivity extends AppCompatActivity implements OnOkClickListener{

    protected PhotoSelectFragment fragment;
    protected static final int REQ_PHOTO_EDITOR = 101;

    protected int minNumOfSelected;
    protected int maxNumOfSelected;
    protected Class forwardActivity;

    protected Uri getUriFromId(PhotoItem item){
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return Uri.withAppendedPath(baseUri, "" + item.id);
    }

    private String action;
    private String specificPath;

    protected void createFragment(Bundle args){
        fragment = (PhotoSelectFragment) PhotoSelectFragment.instantiate(this, PhotoSelectFragment.class.getName(), args);
    }

    /**
     * Finishes only when the forwarded activity returns OK with INTENT_DONE_TO_FINISH set, so the
     * pick and the following step close together.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_PHOTO_EDITOR:
                    if(data != null && data.getBooleanExtra("INTENT_DONE_TO_FINISH", false))
                        finish();
                    break;
            }
        }
    }

    /**
     * When backToHome returns false, the fragment stays open and only the title is reset.
     */
    @Override
    public void onBackPressed(){
        if (fragment.backToHome())
            super.onBackPressed();
        else
            setTitle(R.string.app_name);
    }

    public void onCollageBtnClick(View view){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_photo_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActivityUtils.init(this);
        Intent intent = getIntent();
        // An intent without an action is treated as a multiple pick.
        action = intent.getAction();
        if (action == null) {
            action = "ACTION_MULTIPLE_PICK";
        }
        // Min 0 and max 10 apply both when extras are absent and when these keys are missing.
        if(intent.getExtras() != null) {
            minNumOfSelected = intent.getIntExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 0);
            maxNumOfSelected = intent.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 10);
            specificPath = intent.getStringExtra("ACTION_SPECIFIC_FOLDER");
            forwardActivity = (Class) intent.getSerializableExtra("ACTION_FORWARD_ACTIVITY");
        } else {
            minNumOfSelected = 0;
            maxNumOfSelected = 10;
        }
        // args must be filled before createFragment, because instantiate gives the bundle to the
        // fragment as its arguments.
        Bundle args = new Bundle();
        populateBundle(args);

        FragmentManager fmManager = getFragmentManager();
        // This is the framework FragmentManager, so PhotoSelectFragment has to be an
        // android.app.Fragment. A recreated screen already holds its restored fragment.
        if (savedInstanceState == null) {
            createFragment(args);
            fmManager.beginTransaction()
                    .add(R.id.fragment_fl, fragment).commit();
        } else {
            fragment = (PhotoSelectFragment) fmManager.findFragmentById(R.id.fragment_fl);
        }
    }

    /**
     * Results are added to the launching intent itself, so its original extras travel back or
     * onward along with them.
     */
    @Override
    public void onOkClick(List<PhotoItem> items){
        Intent intentToReturn = getIntent();
        // A substring test: any action containing ACTION_MULTIPLE_PICK counts as a multiple pick.
        if(action.contains("ACTION_MULTIPLE_PICK")){
            String[] paths = new String[items.size()];
            int idx = 0;
            for (PhotoItem photoItem : items) {
                // A path that cannot be resolved stays null in the array, yet it still counts
                // toward the minimum.
                String path = UriUtils.getPathFromUri(this, getUriFromId(photoItem));
                paths[idx++] = path;
            }
            // On too few photos, a toast is shown and the screen stays open. The maximum is
            // enforced by the fragment through EXTRA_MAX_COUNT.
            if (paths.length < minNumOfSelected) {
                ActivityUtils.showToast(this, getString(R.string.str_min_selected_photos, minNumOfSelected));
                return;
            }
            intentToReturn.putExtra("INTENT_PATHS", paths);
        }else {
            // In single mode, a path is returned only for exactly one item. Other counts still
            // complete, but with no INTENT_PATHS. clear() empties the caller's list.
            if(items.size() == 1){
                String path = UriUtils.getPathFromUri(this, getUriFromId(items.get(0)));
                if(path != null)
                    intentToReturn.putExtra("INTENT_PATHS", new String[]{path});
                items.clear();
            }
        }
        // With a forward activity set, this screen stays open and waits for REQ_PHOTO_EDITOR;
        // otherwise it returns the result and closes.
        if (forwardActivity != null) {
            intentToReturn.setClass(this, forwardActivity);
            startActivityForResult(intentToReturn, REQ_PHOTO_EDITOR);
        } else {
            setResult(RESULT_OK, intentToReturn);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home){
            if(fragment.backToHome())
                finish();
            else
                setTitle(R.string.app_name);
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(specificPath != null) {
            fragment.backToHome();
        }
    }

    /**
     * An empty specificPath is treated as none, and EXTRA_SPECIFIC_PATH is left out.
     */
    protected void populateBundle(Bundle bundle){
        bundle.putInt("EXTRA_MAX_COUNT", maxNumOfSelected);
        bundle.putString("EXTRA_ACTION", action);
        if(specificPath != null && !"".equals(specificPath)){
            bundle.putString("EXTRA_SPECIFIC_PATH", specificPath);
        }
    }
}

package com.velsavex.corephoto.d.a;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.velsavex.corephoto.R;

import java.util.List;

/**
 * Editor base: the menu bar and its list, the trim bar and handing the saved photo on.
 */
public class EditorUIHelper extends BaseUIHelper {
    protected List menus;
    protected ProgressBar trimbar;
    protected boolean loadOps;

    public EditorUIHelper(com.velsavex.corephoto.b.SecondHelperActivity activity) {
        super(activity);
        trimbar = (ProgressBar) activity.findViewById(R.id.loading_bar);
    }

    protected void loadMenus() {
    }

    protected void loadOperations() {
        loadMenus();
        setMenuAdapter();
    }

    protected void setMenuAdapter() {
        curOps = menus;
        showMenuList();
    }

    /**
     * Closes the open panel and brings the menu bar back. The surface leaves the preview, so that
     * addSurfaceView can put it back beneath the other children.
     */
    protected void showOpGroupLayer() {
        dismissViewModal();
        previewRl.removeView(mSurfaceView);
        menusLl.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the saved photo; the preview may answer INTENT_DONE_TO_FINISH.
     */
    protected void goTaskResult() {
        try {
            Class cls = Class.forName(activity.getString(R.string.activity_photo_preview));
            Intent intent = new Intent(activity, cls);
            intent.putExtra("INTENT_OUT_PATH", outputPath);
            activity.startActivityForResult(intent, REQ_FOR_PREVIEW);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewReady() {
        activity.runOnUiThread(new ViewReadyTask(this));
    }
}

/*
 * Picks several photos and hands them to a collage editor. The fragment made in createFragment
 * holds the selection. onCollageBtnClick turns each selected item's media id into a file path and
 * chooses an editor by the clicked button, then goCollageEditor starts that editor for a result
 * with a new output file. The nested fragment builds its banner 200 ms after initAdv receives its
 * view, and it drops that pending post and the banner when the view is destroyed.
 */
package com.velsavex.photolib;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.dalriro.pretty.ad.GdtView;
import com.velsavex.corephoto.a.BannerAdHolder;
import com.velsavex.corephoto.g.ActivityUtils;
import com.velsavex.corephoto.g.UriUtils;
import com.velsavex.corephoto.view.b.PhotoSelectFragment;
import com.velsavex.corephoto.view.b.b.PhotoItem;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class MultiPhotoSelectorActivity extends com.velsavex.corephoto.MultiPhotoSelectorActivity {
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GdtView.getInstance().openInterstitial(this, GdtView.PositionID_Interstitial_18);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Does nothing for null or empty paths; otherwise starts the editor with request code REQ_PHOTO_EDITOR, the
     * paths, and an output .jpg in ActivityUtils.getInstance().getSaveDir() named by getTimeName().
     */
    private void goCollageEditor(String[] paths, Class collageEditor) {
        if (paths != null && paths.length > 0) {
            Intent i = new Intent(this, collageEditor);
            // The output file is only named here; the editor gets its absolute path under
            // INTENT_OUT_PATH to write the collage to.
            File outputF = new File(ActivityUtils.getInstance().getSaveDir(), ActivityUtils.getTimeName() + ".jpg");
            i.putExtra("INTENT_OUT_PATH", outputF.getAbsolutePath());
            i.putExtra("INTENT_PATHS", paths);
            startActivityForResult(i, REQ_PHOTO_EDITOR);
        }
    }

    @Override
    protected void createFragment(Bundle args) {
        // The cast holds because Fragment.instantiate is asked for exactly the nested
        // MultiPhotoSelectorFragment class.
        fragment = (MultiPhotoSelectorFragment) Fragment.instantiate(this, MultiPhotoSelectorFragment.class.getName(), args);
    }

    @Override
    public void onCollageBtnClick(View v) {
        List<PhotoItem> selectedList = fragment.getSelectedImageModelList();
        // With fewer than minNumOfSelected photos, nothing starts and a toast naming the minimum
        // is shown instead.
        if (selectedList.size() >= minNumOfSelected) {
            int id = v.getId();
            String[] paths = new String[selectedList.size()];
            int i = 0;
            for (PhotoItem im : selectedList) {
                // Each photo is addressed by its MediaStore id under the external images URI and
                // then resolved to a file path; for example, id 42 gives the content URI ending in
                // /42.
                Uri u = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(im.id));
                paths[i] = UriUtils.getPathFromUri(this, u);
                i++;
            }
            // A button other than these three still builds the paths but starts no editor.
            if (id == R.id.btn_grid_collage) {
                goCollageEditor(paths, CollageDEditorActivity.class);
            } else if (id == R.id.btn_curve_collage) {
                // The curve button sends seven or more photos to the grid editor: 6 paths go to
                // CollageSEditorActivity, while 7 go to CollageDEditorActivity.
                if (paths.length > 6) {
                    goCollageEditor(paths, CollageDEditorActivity.class);
                } else {
                    goCollageEditor(paths, CollageSEditorActivity.class);
                }
            } else if (id == R.id.btn_free_collage) {
                goCollageEditor(paths, CollageFEditorActivity.class);
            }
        } else {
            ActivityUtils.showToast(this, getString(R.string.str_min_selected_photos, minNumOfSelected));
        }
    }

    public static class MultiPhotoSelectorFragment extends PhotoSelectFragment {

        /**
         * Set only by the delayed post, and cleared in onDestroyView.
         */
        BannerAdHolder myBannerAd;
        Handler advHandler = new Handler();

        @Override
        protected void initAdv(final View view) {
            // The banner is built 200 ms later on this handler, not at once; if the view is
            // destroyed first, onDestroyView cancels the post.
            advHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    myBannerAd = new BannerAdHolder(getActivity(), (ViewGroup) view.findViewById(R.id.adv_ll));
                }
            }, 200);
        }

        @Override
        public void onDestroyView() {
            // Released in onDestroyView, so the ad goes with the view it was placed in; a banner
            // still to be built is not.
            advHandler.removeCallbacksAndMessages(null);
            if (myBannerAd != null) {
                myBannerAd.release();
                myBannerAd = null;
            }
            super.onDestroyView();
        }
    }


}

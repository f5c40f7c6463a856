package com.velsavex.photolib.helper.collage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.photolib.helper.PhotosSurface;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage grid camera: one square capture for each cell of a 2 x 2 grid, the captures filling
 * the cells in turn and the live frame the next one; the last opens the grid collage editor with
 * them.
 */
public class CollageGCameraHelper extends com.velsavex.corephoto.d.a.CameraHelper {
    private static final String GRID = "22";
    List paths = new ArrayList();
    List shots = new ArrayList();

    public CollageGCameraHelper(com.velsavex.corephoto.b.HelperActivity activity) {
        super(activity);
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new com.velsavex.corephoto.h.a.CameraSurface(activity, this) {
            @Override
            protected void onDraw(Canvas c) {
                RectF r;
                for (int n = 0; n <= shots.size() && (r = CollageDEditorHelper.cell(GRID, n, getWidth(), getHeight())) != null; n++) {
                    if (n < shots.size()) {
                        PhotosSurface.fill(c, (Bitmap) shots.get(n), r, null, null);
                    } else {
                        c.save();
                        c.translate(r.left, r.top);
                        c.clipRect(0, 0, r.width(), r.height());
                        render(c, photo, Math.round(r.width()), Math.round(r.height()), 1f);
                        c.restore();
                    }
                }
            }
        };
    }

    @Override
    protected void initHelper() {
        super.initHelper();
        // square cells of a square collage, as the editor lays them out
        curReso = (Operation) resos.get(1);
        com.velsavex.corephoto.g.OperationUtils.fitSurface(activity, mSurfaceView, 1f);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // the cells stay square: no size to choose
        toolbarView.findViewById(R.id.camera_resolution_btn).setVisibility(View.GONE);
    }

    /**
     * The capture takes the next cell; once all are filled they go to the collage editor and the
     * grid starts again.
     */
    @Override
    protected void goTaskResult() {
        paths.add(outputPath);
        shots.add(com.velsavex.corephoto.h.a.BaseSurface.decode(outputPath, 512));
        if (CollageDEditorHelper.cell(GRID, shots.size(), 1, 1) == null) {
            Intent intent = new Intent();
            intent.setClassName(activity, activity.getString(StringRes.activity_collage_editor));
            intent.putExtra("INTENT_PATHS", (String[]) paths.toArray(new String[paths.size()]));
            activity.startActivity(intent);
            paths.clear();
            shots.clear();
        }
        mSurfaceView.requestRender();
    }
}

/*
 * Lays photos out as a grid collage. LAYOUTS gives the layout names for the photo count, and cell
 * turns a name and an index into a rectangle. The surface fills each cell with the matching loaded
 * photo, inset by the border slider and clipped to cellMask when it is set. The layout panel lists
 * one drawn-thumbnail Operation per name and sets curLayout. Swap mode takes over touches and
 * exchanges the photos of two tapped cells in loaded.
 */
package com.velsavex.photolib.helper.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.d.f.SimpleMenuEntry;
import com.velsavex.photolib.helper.PhotosSurface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The grid collage: photo n in cell n of a layout chosen among a few for the photo count, with a
 * border (the slider) of background between the cells; two cells tapped in turn swap photos.
 */
public class CollageDEditorHelper extends com.velsavex.corephoto.d.a.PhotoEditorHelper {
    /**
     * Both ids are above 100, which onMenuClick sends to showPanel instead of the base.
     */
    protected static final int OP_TYPE_LAYOUT = 101;
    protected static final int OP_TYPE_SWAP = 102;
    /**
     * The layouts for 1 to 10 photos: each digit is a row of that many equal cells, from the top;
     * a leading v turns the rows into columns.
     */
    private static final String[][] LAYOUTS = {{"1"}, {"2", "v2"}, {"12", "21", "v12", "v21", "3"},
            {"22", "13", "31", "v13", "4"}, {"23", "32", "v23", "v32", "122"}, {"33", "222", "v33", "123", "v321"},
            {"223", "322", "232", "v223", "v34"}, {"44", "233", "332", "v44", "v233"}, {"333", "234", "432", "v234"},
            {"334", "433", "2332", "v343"}};
    /**
     * One thumbnail Operation per name in layoutNames, in the same order, so a list position
     * indexes both.
     */
    protected List layouts = new ArrayList();
    String[] layoutNames;
    String curLayout;
    /**
     * The mask passed to fill for every cell. It is never set in this class, so cells stay
     * rectangles unless a subclass assigns it.
     */
    protected Bitmap cellMask;
    /**
     * The cell tapped first in swap mode, or -1 while none is picked.
     */
    int swapFrom;

    public CollageDEditorHelper(com.velsavex.corephoto.b.SecondHelperActivity activity) {
        super(activity);
        // Counts below 1 use the one-cell list and counts above 10 use the ten-photo list. For
        // example, 3 photos pick index 2, with five layouts.
        layoutNames = LAYOUTS[Math.max(1, Math.min(LAYOUTS.length, inputPaths.size())) - 1];
        curLayout = layoutNames[0];
        for (final String layout : layoutNames) {
            layouts.add(new Operation() {
                // the cells in white
                public Bitmap getThumbBitmap() {
                    Bitmap bmp = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                    Paint p = new Paint();
                    p.setColor(0xFFFFFFFF);
                    RectF r;
                    // The loop ends when cell returns null, so it draws one square per cell. The
                    // 2-pixel inset leaves the gaps between them.
                    for (int n = 0; (r = cell(layout, n, 48, 48)) != null; n++) {
                        r.inset(2, 2);
                        new Canvas(bmp).drawRect(r, p);
                    }
                    return bmp;
                }
            });
        }
    }

    /**
     * Cell n of a layout on a w x h collage; null past its last cell.
     */
    static RectF cell(String layout, int n, float w, float h) {
        // The v is dropped before the digits are read; orientation is checked on the original
        // name.
        String rows = layout.replace("v", "");
        for (int r = 0; r < rows.length(); r++) {
            int m = rows.charAt(r) - '0';
            if (n < m) {
                // For "12", cell 1: row 0 holds one cell, so n becomes 0 in row 1 of 2. That gives
                // a=0, b=0.5, t=0.5, u=1, and the rectangle is (0, h/2, w/2, h).
                float a = n / (float) m, b = (n + 1f) / m, t = r / (float) rows.length(), u = (r + 1f) / rows.length();
                // With v, the row fractions run across the width and the cell fractions down the
                // height, so rows become columns.
                return layout.startsWith("v") ? new RectF(t * w, a * h, u * w, b * h) : new RectF(a * w, t * h, b * w, u * h);
            }
            n -= m;
        }
        // n is at or past the cell count, which callers use as the end of the layout.
        return null;
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new PhotosSurface(activity, this) {
            @Override
            protected void drawOverlays(Canvas c, int w, int h, float k) {
                // Read once, so the null check and the indexing use the same array.
                Bitmap[] l = loaded;
                // up to a twentieth of the width between two cells
                float gap = splitV * w / 40;
                RectF r;
                // Stops at the smaller of the photo and cell counts, so extra photos are not drawn
                // and extra cells show only background.
                for (int n = 0; l != null && n < l.length && (r = cell(curLayout, n, w, h)) != null; n++) {
                    r.inset(gap, gap);
                    fill(c, l[n], r, paint(effect), cellMask);
                }
                // The base overlays are drawn after the cells, so they sit on top.
                super.drawOverlays(c, w, h, k);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                // Outside swap mode, touches go to the base surface.
                if (curOpType != OP_TYPE_SWAP) {
                    return super.onTouchEvent(e);
                }
                RectF r;
                // Only ACTION_DOWN is searched, against the uninset cells of the view's size.
                // Every event in swap mode is consumed by returning true.
                for (int n = 0; e.getActionMasked() == MotionEvent.ACTION_DOWN && loaded != null && n < loaded.length
                        && (r = cell(curLayout, n, getWidth(), getHeight())) != null; n++) {
                    if (r.contains(e.getX(), e.getY())) {
                        // The first tap marks a cell. The second swaps the two photos in loaded,
                        // then ends the mode and redraws. A tap outside every cell does nothing.
                        if (swapFrom < 0) {
                            swapFrom = n;
                        } else {
                            Bitmap t = loaded[n];
                            loaded[n] = loaded[swapFrom];
                            loaded[swapFrom] = t;
                            onCancel();
                            requestRender();
                        }
                        break;
                    }
                }
                return true;
            }
        };
        // The border slider starts at 0.2 and the background at plain white.
        mSurfaceView.setSplitV(0.2f);
        mSurfaceView.setOperation(new com.velsavex.corephoto.h.d.l.PlainBackground(0xFFFFFFFF));
    }

    @Override
    protected void initHelper() {
        super.initHelper();
        // a square collage
        curReso = (Operation) resos.get(1);
    }

    @Override
    protected void loadMenus() {
        // Built only once, so subclasses that insert entries after calling super insert them once.
        if (menus == null) {
            menus = new ArrayList();
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_collage_layout), "thumbs/menus/menu_layout.png", OP_TYPE_LAYOUT));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_collage_swap), "thumbs/menus/menu_swap.png", OP_TYPE_SWAP));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_border), "thumbs/menus/menu_border.png", OP_TYPE_ADJUST));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_bg), "thumbs/menus/menu_bg.png", OP_TYPE_BG));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_effect), "thumbs/menus/menu_effect.png", OP_TYPE_EFFECT));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_frame), "thumbs/menus/menu_frame.png", OP_TYPE_FRAME));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_reso), "thumbs/menus/menu_reso.png", OP_TYPE_RESOLUTION));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_random), "thumbs/menus/menu_random.png", OP_TYPE_RANDOM));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_sticker), "thumbs/menus/menu_sticker.png", OP_TYPE_STICKER));
            menus.add(new SimpleMenuEntry(activity.getString(StringRes.editor_common_text), "thumbs/menus/menu_text.png", OP_TYPE_TEXT));
        }
    }

    @Override
    protected void onMenuClick(int pos) {
        // Ids above 100 open this class's panels; ids up to 100 are left to the base.
        int id = ((SimpleMenuEntry) menus.get(pos)).getId();
        if (id > 100) {
            showPanel(id);
        } else {
            super.onMenuClick(pos);
        }
    }

    @Override
    protected void onShowPanel(int opType) {
        if (opType == OP_TYPE_SWAP) {
            // Swap mode sets curOpType itself and shows no list, so the surface's onTouchEvent
            // sees OP_TYPE_SWAP. Resetting swapFrom makes the next tap the first.
            curOpType = opType;
            swapFrom = -1;
            showText(activity.getString(StringRes.str_select_to_swap));
        } else {
            // Any other panel reaching here is the layout list, with the current layout marked.
            curOps = layouts;
            curOpIndex = Arrays.asList(layoutNames).indexOf(curLayout);
            showOperationList(opType);
        }
    }

    @Override
    protected void onOperationClick(int pos) {
        if (curOpType == OP_TYPE_LAYOUT) {
            // Only a redraw is needed. loaded keeps its order, so photo n moves to cell n of the
            // new layout.
            curOpIndex = pos;
            updateSelectedOp(false);
            curLayout = layoutNames[pos];
            mSurfaceView.requestRender();
        } else {
            super.onOperationClick(pos);
        }
    }
}

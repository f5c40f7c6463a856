/*
 * Builds the editor's slide-in panels and sends their input to overridable hooks. A show* method
 * records the panel type in curOpType and builds a view from curOps and curOpIndex, which callers
 * set beforehand. It passes the view to slideShow, which adds it to operationsLl (or the upper
 * bar) and slides it in from an offset; dismissViewModal later slides the tracked panel back to
 * that offset and removes it. Item clicks pass the item index to onOperationClick or onMenuClick,
 * while sliders and the palette report through the progress and color hooks, which are all empty
 * here. Surface callbacks drive the rest: the first onSurfaceCreated loads the lists and restores
 * the saved effect, and updateOperations pushes the chosen effect and frame to the surface view.
 */
package com.velsavex.corephoto.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.e.LogUtils;
import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.ScreenUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds and animates the editor's panels: operation lists, grids, sliders and the color palette.
 * One temporary panel is tracked in curTempView, and curOpType records which type is open. Asking
 * again for the open type closes it instead of opening it. Subclasses fill in the empty on* hooks.
 * Shared editor and camera state: effect, frame and resolution lists, the current choices, and the
 * surface view that renders them.
 */
@SuppressLint("InflateParams")
public class BaseUIHelper implements com.velsavex.corephoto.h.c.SurfaceListener {
    protected static final String TAG = "BaseUIHelper";

    /**
     * Value of curOpType while no panel is open; each toggling show method resets to it when it
     * closes its own panel.
     */
    public static final int OP_TYPE_EMPTY = -1;
    public static final int OP_TYPE_EFFECT = 1;
    public static final int OP_TYPE_FRAME = 2;
    public static final int OP_TYPE_RESOLUTION = 3;
    public static final int OP_TYPE_ADJUST = 4;
    public static final int OP_TYPE_TEXT = 5;
    public static final int OP_TYPE_COLOR = 6;
    public static final int OP_TYPE_PATTERN = 7;
    public static final int OP_TYPE_BG = 8;
    public static final int OP_TYPE_MENU = 9;
    public static final int OP_TYPE_STICKER = 10;
    public static final int OP_TYPE_RANDOM = 11;
    public static final int OP_TYPE_CROP = 12;
    public static final int OP_TYPE_EDITOR = 13;

    /**
     * Strings looked for in randomOpsSet by randomOperations: "0" re-rolls the effect and "1" the
     * frame; any other string is ignored.
     */
    public static final String OP_VALUE_EFFECT = "0";
    public static final String OP_VALUE_FRAME = "1";
    public static final int REQ_FOR_PREVIEW = 1;

    /**
     * Filled by initHelper from OperationUtils; curEffect is one of its entries, and its index is
     * saved under PREF_EFFECT_ID so the next start restores it.
     */
    public List effects;
    public List frames;
    /**
     * Pushed together with curFrame to the surface view by updateOperations; changing either field
     * alone has no visible effect until that call.
     */
    public Operation curEffect;
    public Operation curFrame;
    /**
     * Must be created by a subclass (createSurfaceView is empty here) before addSurfaceView,
     * updateOperations or onViewReady run, since all three use it without a null check.
     */
    public com.velsavex.corephoto.h.a.BaseSurface mSurfaceView;
    /**
     * onViewReady casts this to Resolution, so every entry of resos must be a Resolution;
     * initHelper sets it to the first one.
     */
    protected Operation curReso;
    protected List resos;
    protected String outputPath;
    /**
     * Set by onSurfaceCreated after the first initHelper, so later surface re-creations keep the
     * loaded lists and current choices instead of reloading them.
     */
    protected boolean isHelperInit;
    protected boolean isUIInit;
    /**
     * Set to TRIM_MEMORY_RUNNING_MODERATE on API 16 and later in onSurfaceCreated, and otherwise
     * only through setTrimMemoryLevel.
     */
    protected int trimMemoryLevel;

    /**
     * Holds strings compared with OP_VALUE_EFFECT and OP_VALUE_FRAME; when null, randomOperations
     * only closes the panel and re-applies the current choices.
     */
    protected Set randomOpsSet;

    public com.velsavex.corephoto.b.BaseHelperActivity activity;

    /**
     * Used only by showText: text size in sp and the base padding in pixels.
     */
    protected int textSize = 32;
    protected int paddingSize = 10;


    /**
     * Index into curOps of the selected item; updateSelectedOp borders that child and the grid
     * scrolls to it. showMenuList sets -2, which matches no child, so nothing is marked.
     */
    public int curOpIndex;
    /**
     * Type of the panel shown now, or OP_TYPE_EMPTY; the show methods compare it with their opType
     * to decide between opening and closing.
     */
    public int curOpType;
    /**
     * Grid entries may be Operation items or plain Bitmaps. The list view casts every entry to Operation.
     */
    public List curOps;
    /**
     * Created on the first grid and reused afterwards; it reads curOps on every call, so swapping
     * curOps and showing the grid again shows the new entries.
     */
    protected BaseAdapter gridAdapter;

    /**
     * Decoded once from R.drawable.color_palette on the first palette panel and kept; colors are
     * sampled from its top row only.
     */
    protected Bitmap colorPaletteBitmap;
    /**
     * ARGB color of the open palette panel; the touch handler sets its RGB and the transparency
     * slider sets its top byte.
     */
    protected int curColor;

    /**
     * Panel most recently added by slideShow; dismissViewModal slides it out and clears it.
     */
    protected View curTempView;
    protected Toolbar toolbar;
    protected View toolbarView;

    /**
     * One drawable instance shared as the background of every panel: dark green fill with a 10 px
     * stroke in the menu color.
     */
    protected GradientDrawable operationViewBg;
    /**
     * Single instance that updateSelectedOp moves onto the selected list item.
     */
    Drawable borderDrawable;

    /**
     * slideShow adds each panel with hLayoutParams; showOperationGrid swaps it briefly for a
     * fixed-height copy and restores it afterwards.
     */
    protected LinearLayout.LayoutParams hLayoutParams;
    protected LinearLayout.LayoutParams vLayoutParams;

    protected ViewGroup rootRl, centerRl, menusLl;
    public ViewGroup previewRl, operationsLl;
    protected ViewGroup operationsUpperLl;

    /**
     * Row of item views built by the latest createOperationListView; child i is curOps entry i and
     * has view id i.
     */
    protected LinearLayout operationsView;
    protected HorizontalScrollView operationsScrollView;
    /**
     * Grid of the latest showOperationGrid; updateSelectedOp treats the grid as showing only while
     * it still has a parent.
     */
    protected GridView opsGv;
    private int screenWidth, screenHeight;

    /**
     * Padding inside each item so the selection border drawn as its background stays visible
     * around the icon.
     */
    int borderPadding;
    /**
     * Derived from the screen: height/12 and width/8. On a 1080x1920 screen partListHeight is 160
     * and partItemSize is 135 pixels.
     */
    private int partListHeight, partItemSize;
    /**
     * When set, the effect grid shows a Full/Half switch whose state is halfEffect; clicks go to
     * onHalfEffectChange.
     */
    protected boolean enableHalfEffect;
    protected boolean halfEffect;
    /**
     * When true, the menu bar puts backButton before the items, and the list widths subtract
     * backButtonWidth.
     */
    protected boolean showBackBtn;
    ImageButton backButton;
    private int backButtonWidth;

    public BaseUIHelper(final com.velsavex.corephoto.b.BaseHelperActivity act) {
        activity = act;
        operationViewBg = new GradientDrawable();
        operationViewBg.setColor(0xFF003300);
        // getMenuBgColor is a subclass hook called from this constructor, so it runs before the
        // subclass's own constructor body and must not rely on subclass fields.
        operationViewBg.setStroke(10, act.getResources().getColor(getMenuBgColor()));
        borderDrawable = act.getResources().getDrawable(R.drawable.border_selected_op);
        hLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        rootRl = (ViewGroup) act.findViewById(R.id.root_rl);
        toolbar = (Toolbar) act.findViewById(R.id.toolbar_ll);
        centerRl = (ViewGroup) act.findViewById(R.id.center_rl);
        previewRl = (ViewGroup) act.findViewById(R.id.preview_rl);
        menusLl = (ViewGroup) act.findViewById(R.id.menus_ll);
        operationsLl = (ViewGroup) act.findViewById(R.id.operations_ll);
        // The upper bar is optional; without up_operations_ll the field stays null and
        // showOperationUpperList cannot be used.
        if (act.findViewById(R.id.up_operations_ll) != null) {
            operationsUpperLl = (ViewGroup) act.findViewById(R.id.up_operations_ll);
        }
        screenWidth = ScreenUtils.getScreenWidth(act);
        screenHeight = ScreenUtils.getScreenHeight(act);
        borderPadding = act.getResources().getDimensionPixelSize(R.dimen.op_border_width);
        // Item size grows with the screen: 1080 wide gives 1080/8 = 135 px icons; 1920 high gives
        // 1920/12 = 160 px rows.
        partListHeight = screenHeight / 12;
        partItemSize = screenWidth / 8;

        LogUtils.d(TAG, "borderPadding:" + borderPadding + " partItemSize:" + partItemSize + " partListHeight:" + partListHeight);

        showBackBtn = false;
        backButton = new ImageButton(act);
        backButton.setImageResource(R.drawable.btn_back_down_d);
        backButton.setBackgroundDrawable(act.getResources().getDrawable(R.drawable.btn_menu_back));
        backButton.setLayoutParams(vLayoutParams);
        backButton.setOnClickListener(new BackClickListener(this));

        // Measured once here, before the button is attached, so createOperationListView can
        // subtract its width when sharing the screen among items.
        backButton.measure(screenWidth, screenHeight);
        backButtonWidth = backButton.getMeasuredWidth();

        LogUtils.d(TAG, "backButtonWidth:" + backButtonWidth);
    }

    protected void addSurfaceView() {
        // Alpha is reset to opaque, and index 0 places the surface under every other child of
        // previewRl.
        mSurfaceView.setAlpha(1.0f);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        previewRl.addView(mSurfaceView, 0, lp);
    }

    /**
     * Empty hook; a subclass must assign mSurfaceView here or before the surface is used.
     */
    protected void createSurfaceView() {

    }

    /**
     * Picks a list uniformly, then an item in it uniformly, so items in smaller lists come up more
     * often: with lists of 2 and 8, each item of the first has 1/4 and each of the second 1/16.
     * Math.random() is below 1, so the index stays below size; an empty chosen list makes get
     * throw.
     */
    public Operation getRandomOperation(List... opSets) {
        Operation result = null;
        if (opSets != null) {
            if (opSets.length == 1) {
                result = (Operation) opSets[0].get((int) (Math.random() * opSets[0].size()));
            } else {
                List ops = opSets[(int) (Math.random() * opSets.length)];
                result = (Operation) ops.get((int) (Math.random() * ops.size()));
            }
        }
        return result;
    }

    protected void goGallery() {

    }

    /**
     * The settings screen is an app class, named by a string resource.
     */
    protected void goSettings() {
        try {
            // The class name comes from a string resource; if no such class exists the exception
            // is printed and no screen opens.
            Class cls = Class.forName(activity.getString(R.string.activity_editor_and_camera_settings));
            activity.startActivity(new Intent(activity, cls));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one photo (the picker's single mode); the path comes back under requestCode.
     */
    public void pickPhoto(int requestCode) {
        try {
            Class cls = Class.forName(activity.getString(com.velsavex.corephoto.StringRes.activity_multi_photo_selector));
            Intent intent = new Intent(activity, cls);
            intent.setAction("ACTION_PICK");
            activity.startActivityForResult(intent, requestCode);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least one frame and one resolution, and at least three effects for the fallback
     * index 2.
     */
    protected void initHelper() {
        com.velsavex.corephoto.e.LogUtils.d("BaseUIHelper", "initHelper()");
        frames = com.velsavex.corephoto.g.OperationUtils.getFrames(activity.getAssets());
        effects = com.velsavex.corephoto.g.OperationUtils.getEffects(false);
        resos = com.velsavex.corephoto.g.OperationUtils.getResolutions();

        int effectId = com.velsavex.corephoto.g.PrefUtils.getInstance().getInt("PREF_EFFECT_ID", 2);
        // A saved index beyond the list falls back to 2 and is written back: with 5 effects a
        // saved 9 becomes 2.
        if (effectId >= effects.size()) {
            effectId = 2;
            com.velsavex.corephoto.g.PrefUtils.getInstance().putInt("PREF_EFFECT_ID", effectId);
        }
        curEffect = (Operation) effects.get(effectId);

        curFrame = (Operation) frames.get(0);

        curReso = (Operation) resos.get(0);
    }

    protected void initToolbar() {
        // The title is hidden and the content insets are zeroed so custom toolbar content can
        // reach both edges.
        activity.setSupportActionBar(toolbar);

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setContentInsetsAbsolute(0, 0);
    }

    public void onActivityPause() {

    }

    public void onActivityResume() {
    }

    public boolean onBackPressed() {
        return true;
    }

    public void onBtnClick(int id) {
        // Only the two settings ids are handled here; other ids do nothing unless a subclass
        // overrides this.
        if (id == R.id.action_settings || id == R.id.camera_settings_btn) {
            goSettings();
        }
    }

    @Override
    public void onImageReady(Bitmap bitmap) {
        hideBusyLayer();
    }

    @Override
    public void onOverlayMove(com.velsavex.corephoto.h.e.a.Overlay ho) {

    }

    @Override
    public void onOverlayRemoved(com.velsavex.corephoto.h.e.a.Overlay ho) {

    }

    @Override
    public void onOverlaySelect(com.velsavex.corephoto.h.e.a.Overlay ho) {

    }

    public void onRecordChange(int recordType) {

    }

    @Override
    public void onSurfaceCreated() {
        // initHelper runs only on the first surface creation; later creations keep the current
        // effect, frame and resolution.
        if (!isHelperInit) {
            initHelper();
            isHelperInit = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            trimMemoryLevel = ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE;
        }
    }

    @Override
    public void onSurfaceCreatedEnds() {
        hideBusyLayer();
    }

    @Override
    public void onSurfaceCreatedStarts() {
        // showBusyLayer here and hideBusyLayer in onSurfaceCreatedEnds and onImageReady bracket
        // the work; both post to the UI thread, so any thread may call them.
        showBusyLayer();
    }

    @Override
    public void onViewReady() {
        // Posted to the UI thread because it resizes views; it reads curReso, so initHelper must
        // have run first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // a camera's first frame gives Full its ratio: size the preview for the chosen size,
                // as choosing it does (editors size in ViewReadyTask)
                float ratio = ((com.velsavex.corephoto.h.d.j.Resolution) curReso).getRatio();
                mSurfaceView.setWhRatio(ratio);
                com.velsavex.corephoto.g.OperationUtils.fitSurface(activity, mSurfaceView, ratio);
            }
        });
    }

    protected void randomEffect() {
        // The index is below size, so the check only fails for an empty list, which leaves
        // curEffect unchanged. The pick is saved so initHelper restores it on the next start.
        if (effects != null) {

            int effectId = (int) (Math.random() * effects.size());
            if (effectId < effects.size()) {
                curEffect = (Operation) effects.get(effectId);
                com.velsavex.corephoto.g.PrefUtils.getInstance().putInt("PREF_EFFECT_ID", effectId);
            }
        }
    }

    protected void randomFrame() {
        if (frames != null) {

            // As for effects, but the frame pick is not saved, so the next start begins again with
            // frames[0].
            int frameId = (int) (Math.random() * frames.size());
            if (frameId < frames.size()) {
                curFrame = (Operation) frames.get(frameId);
            }
        }
    }

    public void randomOperations() {
        // The open panel starts closing and curOpType is reset at once, so the next show call
        // opens a panel instead of toggling; the new choices are applied by updateOperations at
        // the end.
        dismissViewModal();

        curOpType = OP_TYPE_EMPTY;
        if (randomOpsSet != null) {

            for (Iterator i = randomOpsSet.iterator(); i.hasNext(); ) {
                String op = (String) i.next();
                if (OP_VALUE_EFFECT.equals(op)) {
                    randomEffect();
                } else if (OP_VALUE_FRAME.equals(op)) {
                    randomFrame();
                }
            }
        }
        updateOperations();
    }

    public void setTrimMemoryLevel(int trimMemoryLevel) {
        this.trimMemoryLevel = trimMemoryLevel;
    }

    protected void updateOperations() {
        mSurfaceView.setOperation(curEffect, curFrame);
    }

    /**
     * Gives the menu back button the same effect as the system back key.
     */
    protected void onBackClick() {
        activity.onBackPressed();
    }

    protected View.OnClickListener onOperationListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's id is its item index (set in createOperationListView), so the
            // hook receives the position in curOps.
            onOperationClick(v.getId());
        }
    };

    private AdapterView.OnItemClickListener onOperationGridClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid position is the same index into curOps that list clicks pass, so one hook
            // serves both.
            onOperationClick(position);
        }
    };

    private View.OnClickListener onMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Menu items also carry their index as id; onMenuClick gets that index, not a resource
            // id.
            onMenuClick(v.getId());
        }
    };

    protected void onMenuClick(int viewId) {

    }

    protected void onOperationClick(int index) {

    }

    /**
     * ***************** SHOW Methods *******************
     */

    public void showColorPickView(int opType, int color) {
        showColorPickView(opType, color, false);
    }

    public boolean dismissViewModal() {
        return dismissViewModal(null);
    }


    /**
     * animListener.onAnimationEnd is called once: after the slide-out ends when a panel is
     * attached, otherwise immediately with a null animation. Returns true only when a panel was
     * tracked.
     */
    public boolean dismissViewModal(final AnimatorListenerAdapter animListener) {
        boolean dismissed = false;
        if (curTempView != null) {
            // The panel that slides away; a panel shown meanwhile stays and stays tracked.
            final View tempView = curTempView;
            final ViewGroup parentVg = (ViewGroup) curTempView.getParent();
            if (parentVg != null) {
                // Slides back to fromY of the latest slideShow, so the panel leaves in the
                // direction it came from; it is removed only when the animation ends.
                curTempView.animate().setDuration(200).translationY(fromY)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                parentVg.removeView(tempView);
                                if (curTempView == tempView) {
                                    curTempView = null;
                                }
                                if (animListener != null) {
                                    animListener.onAnimationEnd(animation);
                                }
                            }
                        });
            } else {
                // A tracked panel with no parent is dropped without animation, and the callback
                // still fires.
                if (animListener != null) {
                    animListener.onAnimationEnd(null);
                }
                curTempView = null;
            }

            dismissed = true;
        } else {
            if (animListener != null) {
                animListener.onAnimationEnd(null);
            }
        }
        return dismissed;
    }

    /**
     * Slides in from 200 px below without touching curOpType, so a later show call still toggles
     * by type; the later setPadding call is the one in effect.
     */
    public void showText(final String info) {
        TextView tv = new TextView(activity);
        tv.setText(info);
        tv.setTextSize(textSize);
        tv.setPadding(paddingSize, paddingSize * 2, paddingSize, paddingSize * 2);
        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(Typeface.MONOSPACE);
        tv.setTextColor(0xFFFFFFFF);
        tv.setBackgroundDrawable(operationViewBg);
        tv.setPadding(10, 50, 10, 50);
        slideShow(tv, 300, 200);
    }

    /**
     * progress is a fraction in 0..1, shown on a 0..100 bar; calling again with the same opType
     * closes the panel.
     */
    public void showOperationSb(int opType, int descTxtRes, float progress) {
        if (curOpType == opType) {
            this.dismissViewModal();
            curOpType = OP_TYPE_EMPTY;
        } else {
            curOpType = opType;
            View opSbView = createOperationRangeView(descTxtRes, progress);
            opSbView.setBackgroundDrawable(operationViewBg);
            opSbView.setPadding(10, 20, 10, 10);
            slideShow(opSbView, 300, 200);
        }
    }

    public void showDoubleSb(int opType, float progress, float progress2) {
        if (curOpType == opType) {
            this.dismissViewModal();
            curOpType = OP_TYPE_EMPTY;
        } else {
            curOpType = opType;
            View doubleSbView = createDoubleRangeView(progress, progress2);
            doubleSbView.setBackgroundDrawable(operationViewBg);
            doubleSbView.setPadding(10, 20, 10, 10);
            slideShow(doubleSbView, 300, 200);
        }
    }

    protected void showOperationList(int opType) {
        if (curOpType == opType) {
            this.dismissViewModal();
            curOpType = OP_TYPE_EMPTY;
        } else {

            curOpType = opType;
            View operationsView = createOperationListView(onOperationListClickListener);
            // The menu list is drawn without the shared panel background; all other lists use it.
            if (opType == OP_TYPE_MENU) {
                operationsView.setBackgroundDrawable(null);
            } else {
                operationsView.setBackgroundDrawable(operationViewBg);
            }
            operationsView.setPadding(10, 20, 10, 10);
            slideShow(operationsView, 300, 200);
        }
    }

    public void showOperationGrid(int opType) {
        if (curOpType == opType) {
            this.dismissViewModal();
            curOpType = OP_TYPE_EMPTY;
        } else {
            curOpType = opType;
            View gridView = activity.getLayoutInflater().inflate(R.layout.part_grid_operations, null);
            gridView.setBackgroundDrawable(operationViewBg);
            gridView.setPadding(10, 20, 10, 10);
            opsGv = (GridView) gridView.findViewById(R.id.ops_gv);
            // Columns fit the width less 50 px, capped at 6: on a 1080 px screen (1080-50)/135 =
            // 7, so 6 columns.
            int availableWidth = screenWidth - 50;
            int columnWidth = partItemSize;
            int numCol = availableWidth / partItemSize;
            numCol = numCol > 6 ? 6 : numCol;
            opsGv.setNumColumns(numCol);
            // The adapter is built on the first call only and keeps these params, which do not
            // change since partItemSize is fixed.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(columnWidth,
                    columnWidth);

            if (gridAdapter == null) {
                gridAdapter = new BaseAdapter() {

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        ImageView opImageView;
                        if (convertView == null) {// if it's not recycled, initialize some attributes
                            convertView = new ImageView(activity);
                            opImageView = (ImageView) convertView;
                            opImageView.setLayoutParams(layoutParams);
                            opImageView.setPadding(borderPadding, borderPadding, borderPadding, borderPadding);
                            opImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            opImageView = (ImageView) convertView;
                        }

                        Bitmap curBitmap;
                        // Entries are either Operation items or plain Bitmaps.
                        if (curOps.get(position) instanceof Operation) {
                            Operation opItem = (Operation) curOps
                                    .get(position);
                            if (opItem.getThumbAsset() != null) {
                                curBitmap = com.velsavex.corephoto.g.ActivityUtils.getInstance().getAssetBitmap(opItem.getThumbAsset());
                            } else {
                                curBitmap = opItem.getThumbBitmap();
                            }
                        } else {
                            curBitmap = (Bitmap) curOps.get(position);
                        }

                        Drawable opDrawable = new BitmapDrawable(activity.getResources(),
                                curBitmap);
                        opDrawable.setBounds(0, 0, partItemSize, partItemSize);
                        opImageView.setImageDrawable(opDrawable);
                        return convertView;
                    }

                    @Override
                    public long getItemId(int index) {
                        return index;
                    }

                    @Override
                    public Object getItem(int index) {
                        // Returns the position itself, so getItem gives an index, not the entry.
                        return index;
                    }

                    @Override
                    public int getCount() {
                        return curOps != null ? curOps.size() : 0;
                    }
                };
            }
            opsGv.setAdapter(gridAdapter);
            // Scrolls the grid so the current item is in view; the selected cell is not bordered
            // by this adapter.
            opsGv.setSelection(curOpIndex);
            opsGv.setOnItemClickListener(onOperationGridClickListener);

            int rows;
            int opCount = curOps != null ? curOps.size() : 0;
            // Height grows in steps by item count: with partListHeight 160, up to 6 items give 240
            // px, up to 12 give 320, more give 480.
            if (opCount <= 6) {
                rows = 3 * partListHeight / 2;
            } else if (opCount <= 12) {
                rows = partListHeight * 2;
            } else {
                rows = partListHeight * 3;
            }

            // Only the effect grid with enableHalfEffect shows the Full/Half switch, and it adds
            // one more partListHeight to make room for it.
            if (curOpType == OP_TYPE_EFFECT && enableHalfEffect) {
                SegmentedGroup sg = (SegmentedGroup) gridView.findViewById(R.id.effect_sg);
                sg.setVisibility(View.VISIBLE);
                RadioButton rbFull = (RadioButton) sg.findViewById(R.id.effect_full);
                RadioButton rbHalf = (RadioButton) sg.findViewById(R.id.effect_half);
                rbFull.setChecked(!halfEffect);
                rbHalf.setChecked(halfEffect);

                rbFull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHalfEffectChange(false);
                    }
                });
                rbHalf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHalfEffectChange(true);
                    }
                });
                rows += partListHeight;
            }
            // slideShow reads hLayoutParams, so the grid is added at the computed height and the
            // original params are restored for later panels; fromY is also that height.
            LinearLayout.LayoutParams tempParams = hLayoutParams;// cache original layout params
            hLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    rows);
            slideShow(gridView, 300, rows);
            hLayoutParams = tempParams;
        }
    }

    protected void onHalfEffectChange(boolean half) {

    }

    protected void showOperationUpperList(int opType) {
        if (curOpType == opType) {
            this.dismissViewModal();
            curOpType = OP_TYPE_EMPTY;
        } else {
            curOpType = opType;
            View operationsView = createOperationListView(onOperationListClickListener);
            operationsView.setBackgroundDrawable(operationViewBg);
            operationsView.setPadding(10, 20, 10, 10);
            // Goes to the upper bar from -200, so it slides down from above; operationsUpperLl
            // must exist.
            slideShow(operationsUpperLl, operationsView, 300, -200);
        }
    }

    /**
     * Kept so a second showMenuList can cancel a swap still running before it starts its own.
     */
    private ValueAnimator menuAnim;

    /**
     * Replaces the menu bar's contents with a list built from curOps; the first call sets it
     * directly, later calls animate the swap.
     */
    protected void showMenuList() {
        LogUtils.d(TAG, "showMenuList()");
        View operationsView = createOperationListView(onMenuClickListener);
        operationsView.setPadding(10, 25, 10, 10);
        if (menuAnim != null && menuAnim.isRunning()) {
            menuAnim.cancel();
        }
        if (menusLl.getChildCount() != 0) {
            // -2 matches no child, so updateSelectedOp clears every highlight and marks nothing.
            curOpIndex = -2;
            updateSelectedOp(false);

            // An unmeasured bar (height 0) is moved as if it were 200 px high.
            int ll = menusLl.getHeight() == 0 ? 200 : menusLl.getHeight();

            // The value runs -1 to 0 to 1 in 400 ms, and the offset is (1-|v|)*height: with height
            // 200, v=-0.5 gives 100 px down, v=0 the full 200 (hidden, where the views are
            // swapped), v=1 back to 0.
            menuAnim = ValueAnimator.ofFloat(-1, 0, 1);
            menuAnim.setDuration(400);
            menuAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    // old menu slides out in the first half, new one slides in afterwards
                    if (value >= 0 && operationsView.getParent() == null) {
                        menusLl.removeAllViews();
                        if (showBackBtn) {
                            menusLl.addView(backButton);
                        }
                        menusLl.addView(operationsView);
                    }
                    menusLl.setTranslationY((1 - Math.abs(value)) * ll);
                }
            });
            menuAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The menu is not a toggled panel, so after the swap no panel type counts as
                    // open.
                    curOpType = OP_TYPE_EMPTY;
                }
            });
            menuAnim.start();
        } else {
            menusLl.removeAllViews();
            if (showBackBtn) {
                menusLl.addView(backButton);
            }
            menusLl.addView(operationsView);

            // Subclasses must return real drawable ids here: the default 0 clears the background,
            // and the alpha call right after needs a background.
            menusLl.setBackgroundResource(getMenuBgBottomDrawable());
            toolbar.setBackgroundResource(getMenuBgTopDrawable());
            menusLl.getBackground().setAlpha(0xff);
            toolbar.getBackground().setAlpha(0xff);
        }
    }

    /**
     * Hooks with 0 defaults that subclasses override to give the bottom bar, top bar and panel
     * stroke their look.
     */
    protected int getMenuBgBottomDrawable() {
        return 0;
    }

    protected int getMenuBgTopDrawable() {
        return 0;
    }

    protected int getMenuBgColor() {
        return 0;
    }

    /**
     * Tells that a photo could not be written. Posted to the UI thread so it can be called from
     * worker threads.
     */
    protected void showNotSaved(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.velsavex.corephoto.g.ActivityUtils.showToast(activity, activity.getString(R.string.txt_photo_not_saved));
            }
        });
    }

    public void hideBusyLayer(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setBusyLayVisibility(View.GONE);
            }
        });
    }

    public void showBusyLayer(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setBusyLayVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * When the grid is attached, its cells are redrawn; otherwise every list child gets the plain
     * clickable background and the child at curOpIndex gets the border.
     */
    protected void updateSelectedOp(boolean updateScroll) {
        if (gridAdapter != null && opsGv != null && opsGv.getParent() != null) {
            gridAdapter.notifyDataSetChanged();
        } else if (operationsView != null && curOps != null) {
            for (int i = 0; i < curOps.size(); i++) {
                View v = operationsView.getChildAt(i);
                if (v != null) {
                    v.setBackgroundResource(R.drawable.btn_clickable_bg);
                }
            }

            View curOperationView = operationsView.getChildAt(curOpIndex);
            if (curOperationView != null) {
                if (updateScroll) {
                    int toLeft = curOperationView.getLeft();
                    int toTop = curOperationView.getTop();
                    int compWidth = curOperationView.getWidth();

                    // Centers the item: with a 1080 px screen, a 180 px item at left 900 scrolls
                    // to 900-450 = 450; HorizontalScrollView clamps out-of-range values.
                    toLeft -= (screenWidth - compWidth) / 2;
                    operationsScrollView.scrollTo(toLeft, toTop);
                }
                curOperationView.setBackgroundDrawable(borderDrawable);
            }
        }
    }

    /**
     * Empty hooks for subclasses; progress values are bar positions divided by 100, so 0..1.
     * onProgressChangedDone fires when a finger lifts or the touch is cancelled.
     */
    protected void onProgressChanged(float progress) {

    }

    protected void onProgressChangedDone(float progress) {

    }

    protected void onProgress2Changed(float progress) {

    }

    protected void onColorChanged(int color) {

    }

    /**
     * Start offset of the latest slideShow, shared with dismissViewModal so the panel slides back
     * to where it started.
     */
    private float fromY;

    private void slideShow(View partView, int duration, float fromY) {
        slideShow(operationsLl, partView, duration, fromY);
    }

    /**
     * The panel starts at fromY and animates to 0 over duration ms; a null partView only clears
     * curTempView.
     */
    private void slideShow(final ViewGroup parentVg, View partView, int duration, float fromY) {
        curTempView = partView;

        if (curTempView != null) {
            LogUtils.d(TAG, "slideshow view height:" + curTempView.getHeight());

            parentVg.addView(curTempView, hLayoutParams);
            this.fromY = fromY;
            curTempView.setTranslationY(fromY);
            curTempView.animate().setDuration(duration).translationY(0);
        }
    }

    // ******************private
    // views***********************************************************

    private View createOperationListView(final View.OnClickListener onClickListener) {
        operationsView = new LinearLayout(activity);
        operationsView.setLayoutParams(hLayoutParams);

        operationsScrollView = new HorizontalScrollView(activity);
        operationsScrollView.setHorizontalScrollBarEnabled(false);
        operationsScrollView.setFillViewport(true);
        operationsScrollView.addView(operationsView);
        operationsScrollView.setLayoutParams(vLayoutParams);

        View opImageView;
        if (curOps != null && curOps.size() > 0) {
            int itemWidth;
            // Up to 6 items share the width: 4 items on a 1080 px screen get 270 px each. More
            // items get a fixed sixth of it (a fifth after the back button) and scroll.
            if (curOps.size() <= 6) {
                int validWidth;
                if (showBackBtn) {
                    validWidth = screenWidth - backButtonWidth;
                } else {
                    validWidth = screenWidth;
                }
                itemWidth = validWidth / curOps.size();
            } else {
                int validWidth;
                if (showBackBtn) {
                    validWidth = screenWidth - backButtonWidth;
                } else {
                    validWidth = screenWidth;
                }
                itemWidth = validWidth / (showBackBtn ? 5 : 6);
            }

            for (int i = 0; i < curOps.size(); i++) {
                if (i >= curOps.size())
                    continue;

                Bitmap curBitmap;
                Operation opItem = null;
                // Each entry must be an Operation here; a Bitmap entry would fail this cast,
                // unlike in the grid.
                opItem = (Operation) curOps
                        .get(i);
                if (opItem.getThumbAsset() != null) {
                    curBitmap = com.velsavex.corephoto.g.ActivityUtils.getInstance().getAssetBitmap(opItem.getThumbAsset());
                } else {
                    curBitmap = opItem.getThumbBitmap();
                }

                boolean isTextOp;
                // An item whose getLabel() is non-null becomes a text label under an icon at 2/3 of the
                // item width; other items show only the image.
                if (opItem != null && opItem.getLabel() != null) {
                    isTextOp = true;
                } else {
                    isTextOp = false;
                }

                // Text items are partItemSize wide and a row high; image items are square.
                int itemIconWidth;
                int itemIconHeight;
                if (isTextOp) {
                    itemIconWidth = partItemSize;
                    itemIconHeight = partListHeight;
                } else {
                    itemIconWidth = partItemSize;
                    itemIconHeight = partItemSize;
                }

                // Leftover slot space becomes margins: a 270 px slot with 135 px icons gives 67 px
                // each side; a 135 px image in a 160 px row gets 12 px above and below.
                int marH, marV;
                if (itemWidth > itemIconWidth) {
                    marH = (itemWidth - itemIconWidth) / 2;
                } else {
                    marH = 0;
                }

                if (partListHeight > itemIconHeight) {
                    marV = (partListHeight - itemIconHeight) / 2;
                } else {
                    marV = 0;
                }

                LogUtils.d(TAG,
                        "itemWidth:" + itemIconWidth + " itemHeight:" + itemIconHeight + " marH:" + marH + " marV:" + marV);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemIconWidth,
                        itemIconHeight);
                params.setMargins(marH, marV, marH, marV);
                params.gravity = Gravity.CENTER;
                if (isTextOp) {
                    opImageView = new TextView(activity);
                    ((TextView) opImageView).setGravity(Gravity.CENTER);
                    ((TextView) opImageView).setTextColor(0xFFFFFFFF);
                    ((TextView) opImageView).setTextSize(12);
                    Drawable opDrawable = new BitmapDrawable(activity.getResources(), curBitmap);
                    opDrawable.setBounds(0, 0, itemIconWidth * 2 / 3, itemIconWidth * 2 / 3);
                    ((TextView) opImageView).setCompoundDrawables(null, opDrawable, null, null);
                    ((TextView) opImageView).setText(opItem.getLabel());
                } else {
                    opImageView = new ImageView(activity);
                    Drawable opDrawable = new BitmapDrawable(activity.getResources(), curBitmap);
                    opDrawable.setBounds(0, 0, itemIconWidth, itemIconHeight);
                    ((ImageView) opImageView).setImageDrawable(opDrawable);
                }
                opImageView.setPadding(borderPadding, borderPadding, borderPadding, borderPadding);
                opImageView.setLayoutParams(params);
                // The id is the item index, which the click listeners pass on as the operation
                // index.
                opImageView.setId(i);
                opImageView.setOnClickListener(onClickListener);
                opImageView.setClickable(true);
                opImageView.setBackgroundResource(R.drawable.btn_clickable_bg);
                operationsView.addView(opImageView);
            }
        }

        // Posted so the highlight and centering scroll run after layout has given the new items
        // their positions.
        operationsScrollView.post(new UpdateSelectedOpRunnable(this));
        return operationsScrollView;
    }

    protected View createOperationRangeView(int tvRes, float progress) {
        View rangeView = activity.getLayoutInflater().inflate(R.layout.part_operations_range, null);
        TextView descTv = (TextView) rangeView.findViewById(R.id.operation_tv);
        descTv.setText(tvRes);
        SeekBar sb = (SeekBar) rangeView.findViewById(R.id.operation_sb);
        // The 0..1 value maps to 0..100; it is set before the listener, so this initial value does
        // not reach onProgressChanged.
        sb.setProgress((int) (progress * 100));
        sb.setOnSeekBarChangeListener(new SeekProgressListener(this));
        // Returns false so the SeekBar still handles the touch; on release or cancel the final
        // value is reported through onProgressChangedDone.
        sb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        onProgressChangedDone(((SeekBar) v).getProgress() / 100f);
                        break;
                }
                return false;
            }
        });
        return rangeView;
    }

    /**
     * Two bars: the first reports through onProgressChanged, the second through
     * onProgress2Changed, and both report their release through onProgressChangedDone with their
     * own value.
     */
    private View createDoubleRangeView(float progress, float progress2) {
        View rangeView = activity.getLayoutInflater().inflate(R.layout.part_operations_range2, null);

        SeekBar sb = (SeekBar) rangeView.findViewById(R.id.operation_sb);
        sb.setProgress((int) (progress * 100));
        sb.setOnSeekBarChangeListener(new SeekProgressListener(this));
        sb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        onProgressChangedDone(((SeekBar) v).getProgress() / 100f);
                        break;
                }
                return false;
            }
        });

        SeekBar sb2 = (SeekBar) rangeView.findViewById(R.id.operation_sb2);
        sb2.setProgress((int) (progress2 * 100));
        sb2.setOnSeekBarChangeListener(new SeekProgress2Listener(this));
        sb2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        onProgressChangedDone(((SeekBar) v).getProgress() / 100f);
                        break;
                }
                return false;
            }
        });

        return rangeView;
    }

    /**
     * With includeTrans the panel also shows a transparency bar that sets only the top byte of
     * curColor.
     */
    protected void showColorPickView(int opType, int color, boolean includeTrans) {
        if (curOpType == opType) {
            dismissViewModal();
            curOpType = OP_TYPE_EMPTY;
        } else {
            curOpType = opType;
            final View operationsView = activity.getLayoutInflater().inflate(
                    R.layout.part_operations_palette, null);
            operationsView.setBackgroundDrawable(operationViewBg);
            operationsView.setPadding(50, 50, 50, 50);
            curColor = color;

            if(includeTrans) {
                operationsView.findViewById(R.id.bottom_ll).setVisibility(View.VISIBLE);
                SeekBar sb = (SeekBar) operationsView.findViewById(R.id.operation_sb);
                sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Slider position becomes the alpha byte: 50 gives 50*255/100 = 127. Only
                        // user moves reach onColorChanged.
                        curColor &= (0x00FFFFFF);
                        curColor |= (progress * 255 / 100) << 24;
                        if(fromUser) onColorChanged(curColor);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // The bar starts from the current alpha: 0x80 = 128 gives 128/255*100 = 50. The
                // listener is already set, so this recomputes the alpha byte, without notifying.
                sb.setProgress((int)((curColor >>> 24) / 255f * 100));
            } else {
                operationsView.findViewById(R.id.bottom_ll).setVisibility(View.GONE);
            }

            if (colorPaletteBitmap == null) {
                colorPaletteBitmap = BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.color_palette);
            }

            final View imageView = operationsView.findViewById(R.id.operation_iv);
            final View pickerView = operationsView.findViewById(R.id.operation_color_picker);
            final LinearLayout.LayoutParams paramsPicker = (LinearLayout.LayoutParams) pickerView
                    .getLayoutParams();
            // Touch x is scaled to a column of the unscaled bitmap: a 360 px palette shown 1080 px
            // wide maps x=540 to column 180.
            int maxCol = colorPaletteBitmap.getWidth();
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE
                            || event.getAction() == MotionEvent.ACTION_DOWN
                            || event.getAction() == MotionEvent.ACTION_UP) {
                        float xScale = (float) maxCol / v.getWidth();
                        // A finger at or past the edges takes the edge column.
                        int col = Math.min(Math.max(Math.round(event.getX() * xScale), 0), maxCol - 1);
                        // Only the top row is sampled, and the picked color is made fully opaque.
                        curColor = colorPaletteBitmap.getPixel(col, 0);
                        curColor &= (0xFFFFFFFF >> 8);
                        curColor |= (0xFF << 24);
                        pickerView.setBackgroundColor(curColor);
                        // The marker's right margin is the distance from the touch to the view's
                        // right edge, never negative.
                        paramsPicker.setMargins(0, 0, (int) Math.max(v.getWidth() - event.getX(), 0),
                                0);
                        pickerView.setLayoutParams(paramsPicker);
                        onColorChanged(curColor);
                    }
                    // Returning true consumes the gesture so move and up events keep arriving.
                    return true;
                }
            });

            imageView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Runs once, after layout gives the image its size; the listener
                            // removes itself first.
                            imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int c = 0;
                            Bitmap tempBitmap = Bitmap.createScaledBitmap(colorPaletteBitmap,
                                    imageView.getWidth(), imageView.getHeight(), false);
                            // Searches the palette, scaled to the view size, for an exact ARGB
                            // match in the top row; with no match c ends at the width and the
                            // right margin is 0.
                            for (c = 0; c < tempBitmap.getWidth(); c++) {
                                if (tempBitmap.getPixel(c, 0) == curColor) {
                                    break;
                                }
                            }

                            paramsPicker.setMargins(0, 0, Math.max(
                                    imageView.getWidth() - c, 0), 0);
                            pickerView.setLayoutParams(paramsPicker);
                            pickerView.setBackgroundColor(curColor);

                        }
                    });

            // Slides in from 300 px below, as the palette panel is taller than the sliders.
            slideShow(operationsView, 300, 300);
        }
    }
}

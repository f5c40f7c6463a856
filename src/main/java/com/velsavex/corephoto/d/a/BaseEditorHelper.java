/*
 * Runs the main photo editor screen. It builds part helpers (editor, text, sticker, background)
 * around one shared surface view, sends menu and operation clicks to them, and records in
 * curPartHelper which helper owns the menu bar, where the value this means the base menu. Two
 * on-screen handles act on the selected overlay: dragging the rotate handle scales and turns the
 * overlay about its centre, and touching the remove handle deletes it. Saving closes any open
 * group, asks the surface to render, and writes the bitmap that comes back through onImageReady to
 * outputPath. Back, OK and reset-to-home each close one level at a time: fragments first, then an
 * open operation group, then a part helper.
 */
package com.velsavex.corephoto.d.a;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velsavex.corephoto.c.StickerFragment;
import com.velsavex.corephoto.h.e.StickerOverlay;
import com.velsavex.corephoto.h.e.TextOverlay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseEditorHelper extends com.velsavex.corephoto.d.c.PartHelper {

    protected static final String TAG = "BaseEditorHelper";
    static final int MAX_STICKER_COUNT = 10;

    protected com.velsavex.corephoto.d.c.PartHelper partEditorHelper;
    protected com.velsavex.corephoto.d.c.PartHelper partTextHelper;
    protected com.velsavex.corephoto.d.c.PartHelper partStickerHelper;
    protected com.velsavex.corephoto.d.c.PartHelper partPatternHelper;


    /**
     * The helper whose menu is showing; onBackPressed, onOKPressed and onOverlaySelect compare it
     * with this to decide whether a part helper must be cancelled first.
     */
    public com.velsavex.corephoto.d.c.PartHelper curPartHelper;

    int curEffectIndex;
    int handlerSize;

    public int handlerMarginLeft;
    public ImageView rotateHandler;
    public ImageView removeHandler;

    public List inputPaths;
    private String orgInputPath;
    public boolean enableHandle;

    /**
     * Gesture state that onHandleTouch captures on ACTION_DOWN and reads on every later
     * ACTION_MOVE, so scale and angle are always measured against the touch-down pose rather than
     * the previous move.
     */
    private float mCenterX;
    private float mCenterY;
    private float mLastDisc;
    private float mLastAngle;
    private float mLastScaleX;
    private float mLastScaleY;
    private float mLastVectorX;
    private float mLastVectorY;
    protected boolean doneToFinish;

    /**
     * Filled with the surface's screen position on touch-down only; moves reuse that position to
     * turn raw screen coordinates into surface coordinates.
     */
    private int[] surfaceViewCoord = new int[2];


    protected boolean isImageSaved;

    /**
     * Set by saveEdit and read once the image is saved, to choose between finishing the task and
     * only showing a toast.
     */
    protected boolean goingToFinish;
    /**
     * When true, onImageReady steps through curOps and saves one image per op instead of finishing
     * after the first save.
     */
    protected boolean screenShotMode = false;
    /**
     * Guards onSurfaceCreatedEnds so that effect values and operations are put on the surface once
     * after each start or pause, not on every surface creation.
     */
    private boolean isEffectRestored;

    com.velsavex.corephoto.c.TextFragment textFrag;
    StickerFragment stickerFrag;

    public BaseEditorHelper(com.velsavex.corephoto.b.SecondHelperActivity activity) {
        super(activity);

        rotateHandler = (ImageView) activity.findViewById(com.velsavex.corephoto.R.id.overlay_handle);
        removeHandler = (ImageView) activity.findViewById(com.velsavex.corephoto.R.id.overlay_handle_remove);


        // The listener removes itself on first layout, so handlerSize is measured once. Both
        // handles are then parked three handle widths left of x = 0, off screen until an overlay
        // is selected.
        rotateHandler.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older versions only have
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    rotateHandler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rotateHandler.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                handlerSize = rotateHandler.getWidth();
                rotateHandler.setX(-3 * handlerSize);
                removeHandler.setX(-3 * handlerSize);
            }
        });

        rotateHandler.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return onHandleTouch(event);
            }
        });

        removeHandler.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return onRemoveHandleTouch(event);
            }
        });

        inputPaths = new ArrayList();

        // The first path in INTENT_PATHS is kept as orgInputPath, which goCrop sends as the crop
        // input.
        if (activity.getIntent().getExtras() != null && activity.getIntent().getStringArrayExtra("INTENT_PATHS") != null) {
            String[] strings = activity.getIntent().getStringArrayExtra("INTENT_PATHS");

            inputPaths.addAll(Arrays.asList(strings));
            if (inputPaths.size() > 0) {
                orgInputPath = (String) inputPaths.get(0);
            }
        }

        this.outputPath = activity.getIntent().getStringExtra("INTENT_OUT_PATH");

        // Without an INTENT_OUT_PATH extra, the output goes to the save directory under a
        // time-based name with a .jpg suffix.
        if (outputPath == null) {
            outputPath = new File(com.velsavex.corephoto.g.ActivityUtils.getInstance().getSaveDir(), com.velsavex.corephoto.g.ActivityUtils.getTimeName() + ".jpg").getAbsolutePath();
        }

        if (activity.getIntent().getExtras() != null) {
            // Bundle.getBoolean returns false when the key is absent.
            doneToFinish = activity.getIntent().getExtras().getBoolean("INTENT_DONE_TO_FINISH");

        }

        // createEditorHelper runs before createSurfaceView, so the surface is given to the editor
        // part helper afterwards through setSurface.
        createEditorHelper();
        createSurfaceView();
        addSurfaceView();

        ((com.velsavex.corephoto.d.c.MoreEditPartHelper) partEditorHelper).setSurface(mSurfaceView);

        // Both fragments get listeners that hold this helper, so their clicks come back here.
        textFrag = new com.velsavex.corephoto.c.TextFragment();
        textFrag.setListener(new MenuDialogTextClickListener(this));

        stickerFrag = new StickerFragment();
        stickerFrag.setListener(new MenuDialogStickerClickListener(this));
    }

    /**
     * Returns the signed angle in radians turning vector (x1, y1) into (x2, y2). It is not
     * normalized, so it ranges over (-2π, 2π); (1, 0) to (0, 1) gives π/2.
     */
    private static double computeAngle(float x1, float y1, float x2, float y2) {
        return Math.atan2(y2, x2) - Math.atan2(y1, x1);
    }

    /**
     * Recursive: it toggles every descendant view, but not viewGroup itself. onPause disables the
     * toolbar's children while the toolbar is transparent, and the fade-in in onSurfaceCreatedEnds
     * enables them again.
     */
    final void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                enableDisableViewGroup((ViewGroup) view, enabled);
            }
        }
    }

    /**
     * The crop activity class is looked up by name from a string resource. A missing class only
     * prints a stack trace. The cropper writes to .crop.jpg in the cache directory, the same file
     * that updateCropPhoto loads back.
     */
    private void goCrop() {
        if (activity != null) {
            try {
                Class targetClass = Class.forName(activity.getString(com.velsavex.corephoto.StringRes.activity_photo_crop));
                Intent intent = new Intent(activity, targetClass);

                File outFile = new File(activity.getCacheDir(), ".crop.jpg");
                intent.putExtra("INTENT_IN_PATH", this.orgInputPath);
                intent.putExtra("INTENT_OUT_PATH", outFile.getAbsolutePath());

                activity.startActivityForResult(intent, 2001);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: a 1000x1000 surface at screen (0,100) with overlay offset 0 has its centre at
     * (500,500). A down at raw (700,600) gives vector (200,0), so mLastDisc is 200. A move to raw
     * (500,900) is at distance 300, so the scale is 1.5. The angle change is atan2(300,0) -
     * atan2(0,200) = π/2. If 1.5 times the starting scaleX reaches 3, the whole move is dropped,
     * so the angle is not updated either.
     */
    final boolean onHandleTouch(MotionEvent motionEvent) {
        int action = MotionEventCompat.getActionMasked(motionEvent);

        if (selectedOverlay == null) {

        } else if (action == MotionEvent.ACTION_DOWN) {
            // A down starts and a move drags; every other action is ignored but still consumed
            // by returning true.
            this.mSurfaceView.getLocationOnScreen(this.surfaceViewCoord);
            float downX = motionEvent.getRawX() - this.surfaceViewCoord[0];
            float downY = motionEvent.getRawY() - this.surfaceViewCoord[1];
            // The pivot is the surface view's midpoint shifted by the overlay's getOffsetX() and getOffsetY().
            // Integer division drops half a pixel on odd sizes.
            this.mCenterX = (this.mSurfaceView.getWidth() / 2) + selectedOverlay.getOffsetX();
            this.mCenterY = (this.mSurfaceView.getHeight() / 2) + selectedOverlay.getOffsetY();
            this.mLastVectorX = downX - this.mCenterX;
            this.mLastVectorY = downY - this.mCenterY;
            this.mLastScaleX = selectedOverlay.getScaleX();
            this.mLastScaleY = selectedOverlay.getScaleY();
            this.mLastDisc = (float) Math.sqrt((this.mLastVectorX * this.mLastVectorX) + (this.mLastVectorY * this.mLastVectorY));
            this.mLastAngle = selectedOverlay.getAngle();
        } else if (action != MotionEvent.ACTION_MOVE) {

        } else {
            float rawX = motionEvent.getRawX() - this.surfaceViewCoord[0];
            float rawY = motionEvent.getRawY() - this.surfaceViewCoord[1];
            // The scale factor is the ratio of the current finger-to-centre distance to the
            // distance at touch-down.
            float scale = ((float) Math.sqrt(((rawX - this.mCenterX) * (rawX - this.mCenterX)) + ((rawY - this.mCenterY) * (rawY - this.mCenterY)))) / this.mLastDisc;
            if (this.mLastScaleX * scale < 3.0f) {
                selectedOverlay.setScaleX(this.mLastScaleX * scale);
                selectedOverlay.setScaleY(scale * this.mLastScaleY);
                float angleDelta = (float) computeAngle(this.mLastVectorX, this.mLastVectorY, rawX - this.mCenterX, rawY - this.mCenterY);
                float angle = angleDelta + this.mLastAngle;
                // snap to a multiple of 90 degrees when the angle is just past one
                if (Math.abs(angle % (Math.PI / 2.0d)) <= 0.08d) {
                    // Java's % keeps the sign of its left operand and the (int) cast truncates
                    // toward zero. So 1.60 gives 1.60 % π/2 ≈ 0.029, which becomes 1 × π/2, and
                    // -1.60 snaps to -π/2.
                    angle = (float) (((int) (angle / (Math.PI / 2.0d))) * Math.PI / 2.0d);
                }
                selectedOverlay.setAngle(angle);
                this.mSurfaceView.requestRender();
            }
        }
        return true;
    }

    /**
     * Leaves an open operation group through resetToHome. Otherwise it cancels the active part
     * helper and restores the base menu. Unlike onBackPressed, it ignores onCancel's result and
     * does not touch fragments.
     */
    private void onOKPressed() {
        if (curOpType != OP_TYPE_EMPTY) {

            resetToHome();
        } else if (curPartHelper != this) {
            curPartHelper.onCancel();
            clearHandlers();
            curPartHelper = this;
            curPartHelper.showMenu();
        }
    }

    /**
     * Finishes the activity only when onBackPressed reports nothing left to close; otherwise that
     * call has closed one level and the user stays in the editor.
     */
    public void cancelEdit() {
        if (onBackPressed()) {
            this.activity.finish();
        }
    }

    /**
     * Replaces the first input photo: the surface drops its photos and reloads from filePath
     * alone. inputPaths must not be empty, because set(0, ...) on an empty ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void changeOrAddImage(String filePath) {
        com.velsavex.corephoto.e.LogUtils.d(TAG, "changeOrAddImage Start.");
        if (inputPaths != null && filePath != null) {
            orgInputPath = filePath;

            inputPaths.set(0, filePath);
            ((com.velsavex.corephoto.h.a.EditorSurface) this.mSurfaceView).dropPhotos();

            ((com.velsavex.corephoto.h.a.EditorSurface) this.mSurfaceView).loadPhotos(filePath);
        }
    }

    @Override
    protected int getMenuBgBottomDrawable() {
        return com.velsavex.corephoto.R.drawable.toolbar_bottom_main_editor;
    }

    @Override
    protected int getMenuBgColor() {
        return com.velsavex.corephoto.R.color.default_main_editor_actionbar;
    }

    @Override
    protected int getMenuBgTopDrawable() {
        return com.velsavex.corephoto.R.drawable.toolbar_top_main_editor;
    }

    @Override
    protected void initHelper() {
        super.initHelper();

        // initHelper starts in the base state with no open group; the text, sticker and background
        // helpers share mSurfaceView with this helper.
        curOpType = OP_TYPE_EMPTY;
        // The base helper starts as its own current part helper; curOpType OP_TYPE_EMPTY marks that no
        // operation group is open.
        curPartHelper = this;
        partTextHelper = new com.velsavex.corephoto.d.c.TextPartHelper((com.velsavex.corephoto.b.SecondHelperActivity) activity, mSurfaceView);
        partStickerHelper = new com.velsavex.corephoto.d.c.StickerPartHelper((com.velsavex.corephoto.b.SecondHelperActivity) activity, mSurfaceView);
        createPatternHelper();

        ((com.velsavex.corephoto.h.a.EditorSurface) mSurfaceView).loadPhotos(((String[]) this.inputPaths.toArray(new String[this.inputPaths.size()])));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // A throwaway LinearLayout is passed as the parent with attachToRoot false, so the
        // inflated root gets layout params without being attached; it is added to the toolbar by
        // hand.
        toolbarView = activity.getLayoutInflater().inflate(com.velsavex.corephoto.LayoutRes.toolbar_photo_editor, new LinearLayout(activity), false);
        toolbarView.findViewById(com.velsavex.corephoto.R.id.action_settings).setVisibility(View.VISIBLE);
        toolbar.addView(toolbarView);
    }

    public boolean isImageSaved() {
        return isImageSaved;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();

        // randomOpsSet is read again from settings on every resume; resetToHome reads it the same
        // way.
        randomOpsSet = com.velsavex.corephoto.BaseSettingsActivity.getRandomOpsValueSet(11, activity);
    }

    public void onPause() {
        // Cleared so that the next onSurfaceCreatedEnds puts the adjust values and operations on
        // the surface again, and fades the preview, toolbar and menus hidden below back in.
        isEffectRestored = false;
        isUIInit = false;
        // onBackPressed closes at most one level here: a fragment, the open group or the active
        // part helper.
        onBackPressed();
        // previewRl is detached here and re-added, transparent, by onResume.
        rootRl.removeView(previewRl);
        menusLl.setAlpha(0.0f);
        toolbar.setAlpha(0.0f);
        enableDisableViewGroup(toolbar, false);
        if (this.mSurfaceView != null) {
            this.mSurfaceView.onPause();
        }
    }

    /**
     * Opens the multi-photo picker named by a string resource with request code 1003 and a limit
     * of i photos; a missing class only prints a stack trace.
     */
    protected void pickMultiplePhotos(int i) {
        try {
            Class cls = Class.forName(this.activity.getString(com.velsavex.corephoto.StringRes.activity_multi_photo_selector));
            Intent intent = new Intent(this.activity, cls);
            intent.setAction("ACTION_MULTIPLE_PICK");
            intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", i);
            this.activity.startActivityForResult(intent, 1003);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    protected void resetToHome() {
        // All menu, adapter and surface work is posted to the UI thread, so callers on other
        // threads, such as onImageReady, may use it. The surface view is added again via
        // addSurfaceView and refits its ratio after the menus are rebuilt.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                BaseEditorHelper.this.loadMenus();
                BaseEditorHelper.this.randomOpsSet = com.velsavex.corephoto.BaseSettingsActivity.getRandomOpsValueSet(11, activity);
                BaseEditorHelper.this.clearHandlers();
                BaseEditorHelper.this.mSurfaceView.requestRender();
                BaseEditorHelper.this.showOpGroupLayer();
                addSurfaceView();
                BaseEditorHelper.this.setMenuAdapter();
                ((com.velsavex.corephoto.h.a.EditorSurface) BaseEditorHelper.this.mSurfaceView).refitRatio();
                // curOpType is reset last, on the UI thread, so until this runs, onOKPressed and
                // onBackPressed still see curOpType != OP_TYPE_EMPTY.
                BaseEditorHelper.this.curOpType = OP_TYPE_EMPTY;
            }
        });
    }

    /**
     * Acts on every action, not only ACTION_DOWN, but after the first event selectedOverlay is
     * null, so the rest of the gesture removes nothing. The overlay type picks the surface's
     * remove method.
     */
    protected boolean onRemoveHandleTouch(MotionEvent motionEvent) {
        if (selectedOverlay == null) {

        } else {

            if (selectedOverlay instanceof TextOverlay) {
                ((com.velsavex.corephoto.h.a.EditorSurface) this.mSurfaceView).removeText(selectedOverlay);//remove it
            } else if (selectedOverlay instanceof StickerOverlay) {
                ((com.velsavex.corephoto.h.a.EditorSurface) this.mSurfaceView).removeSticker(selectedOverlay);
            } else {
                ((com.velsavex.corephoto.h.a.EditorSurface) this.mSurfaceView).removeOther(selectedOverlay);
            }
            selectedOverlay = null;
        }
        return true;
    }

    /**
     * previewRl is re-added at child index 2 only when onPause removed it. It starts transparent,
     * and the fade in onSurfaceCreatedEnds makes it visible.
     */
    public void onResume() {
        if (this.mSurfaceView != null) {
            this.mSurfaceView.onResume();
        }

        if (rootRl.indexOfChild(previewRl) == -1) {
            previewRl.setAlpha(0.0f);

            rootRl.addView(previewRl, 2);
        }
    }

    @Override
    public void onSurfaceCreated() {
        // The editor part helper is told about the surface before the superclass handles it.
        partEditorHelper.onSurfaceCreated();

        super.onSurfaceCreated();
    }

    @Override
    public void onSurfaceCreatedEnds() {
        // The UI setup and fade-in run once per helper and again after a pause; other surface
        // creations skip them.
        if (!isUIInit) {
            isUIInit = true;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    loadOperations();
                    activity.findViewById(com.velsavex.corephoto.R.id.loading_bar).setVisibility(View.GONE);

                    //show toolbar and menu gradually
                    toolbar.animate().alpha(1.0f).setDuration(300);
                    previewRl.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListener() {
                        public void onAnimationStart(Animator animation) {
                            previewRl.setVisibility(View.VISIBLE);
                        }

                        public void onAnimationRepeat(Animator animation) {
                        }

                        public void onAnimationEnd(Animator animation) {
                            enableDisableViewGroup(toolbar, true);
                        }

                        public void onAnimationCancel(Animator animation) {
                        }
                    });
                    menusLl.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListener() {
                        public void onAnimationStart(Animator animation) {
                            menusLl.setVisibility(View.VISIBLE);
                        }

                        public void onAnimationRepeat(Animator animation) {
                        }

                        public void onAnimationEnd(Animator animation) {
                        }

                        public void onAnimationCancel(Animator animation) {
                        }
                    });
                }
            });
        }

        if (!isEffectRestored) {
            ((com.velsavex.corephoto.d.c.MoreEditPartHelper) partEditorHelper).applyValues();
            // the photo shows (and saves) the effect and operations that the menus mark
            updateOperations();
            isEffectRestored = true;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The trim bar is reset to the middle of 0..100 on every surface creation.
                trimbar.setMax(100);
                trimbar.setProgress(50);
            }
        });

        super.onSurfaceCreatedEnds();
    }

    @Override
    protected void onMenuClick(int pos) {
        // While trimMemoryLevel is 15 or more, and not 20, every menu click only shows a
        // low-memory toast. Positions beyond menus are ignored.
        if (Build.VERSION.SDK_INT >= 16 && this.trimMemoryLevel >= 15 && this.trimMemoryLevel != 20) {
            com.velsavex.corephoto.g.ActivityUtils.showToast(this.activity, "Memory Low! Please save the photo first.");
        } else if (pos < this.menus.size()) {
            switch (((com.velsavex.corephoto.h.d.f.MenuEntry) this.menus.get(pos)).getId()) {
                case OP_TYPE_EFFECT:
                    dismissViewModal(new ShowEffectsTask(this));
                    break;
                case OP_TYPE_FRAME:
                    dismissViewModal(new FrameOpsAnimEndListener(this));
                    break;
                case OP_TYPE_RESOLUTION:
                    dismissViewModal(new ResoOpsAnimEndListener(this));
                    break;
                case OP_TYPE_ADJUST:
                    dismissViewModal(new SbOpAnimEndListener(this));
                    break;
                case OP_TYPE_TEXT:
                    //add text
                    dismissViewModal(new AddTextTask(this));
                    break;
                // The background and editor entries switch part helpers at once, cancelling the
                // current one; most other entries run their listener or task through
                // dismissViewModal.
                case OP_TYPE_BG:
                    if (curPartHelper != null) {
                        curPartHelper.onCancel();
                    }
                    curPartHelper = partPatternHelper;
                    curPartHelper.showMenu();
                    break;
                case OP_TYPE_STICKER:
                    //add sticker
                    dismissViewModal(new AddStickerTask(this));
                    break;
                case OP_TYPE_RANDOM:
                    randomOperations();
                    break;
                case OP_TYPE_CROP:
                    goCrop();
                    break;
                case OP_TYPE_EDITOR:
                    if (curPartHelper != null) {
                        curPartHelper.onCancel();
                    }
                    curPartHelper = partEditorHelper;
                    curPartHelper.showMenu();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onOperationClick(int pos) {
        if (pos < curOps.size()) {
            com.velsavex.corephoto.h.d.Operation op = (com.velsavex.corephoto.h.d.Operation) curOps.get(pos);
            // curOpIndex starts as the clicked position. For a Resolution it is replaced by that
            // op's index in resos before the selection is redrawn.
            curOpIndex = pos;
            // An OP_TYPE_RESOLUTION op that is not a Resolution falls through to OP_TYPE_EFFECT,
            // where it is stored as curEffect and its position is saved.
            switch (curOpType) {
                case OP_TYPE_RESOLUTION:
                    updateSelectedOp(false);

                    if (op instanceof com.velsavex.corephoto.h.d.j.Resolution) {
                        curReso = op;
                        curOpIndex = resos.indexOf(curReso);

                        updateSelectedOp(false);

                        float whRatio = ((com.velsavex.corephoto.h.d.j.Resolution) op).getRatio();
                        this.mSurfaceView.setWhRatio(whRatio);
                        com.velsavex.corephoto.g.OperationUtils.fitSurface(activity, mSurfaceView, whRatio);
                        int vw = this.mSurfaceView.getLayoutParams().width;

                        int sw = com.velsavex.corephoto.ScreenUtils.getScreenWidth(activity);
                        com.velsavex.corephoto.e.LogUtils.d(TAG, "screenWidth:" + sw + " surfaceWidth:" + vw);
                        // The margin centres the handles over a surface narrower than the screen:
                        // a 1080-pixel screen and a 900-pixel surface give (1080 - 900) / 2 = 90.
                        // Overlay rotation is allowed only when the ratio is exactly 1.0.
                        handlerMarginLeft = (sw - vw) / 2;

                        ((com.velsavex.corephoto.h.a.EditorSurface) this.mSurfaceView).setEnableOverlayRotate(1.0f == whRatio);
                        mSurfaceView.requestRender();
                        return;
                    }
                case OP_TYPE_EFFECT:
                    curEffect = op;
                    // The position within curOps is stored, not an op id.
                    com.velsavex.corephoto.g.PrefUtils.getInstance().putInt("PREF_EFFECT_ID", pos);
                    break;
                case OP_TYPE_FRAME:
                    curFrame = op;
                    break;
                default:
                    break;
            }

            updateSelectedOp(false);
            updateOperations();
        }

    }

    @Override
    public void onOverlayMove(com.velsavex.corephoto.h.e.a.Overlay stickerItem) {
        // The handles follow the overlay while it is dragged.
        moveHandlers(stickerItem);
    }

    @Override
    public void onOverlayRemoved(com.velsavex.corephoto.h.e.a.Overlay stickerItem) {
        if (inputPaths != null) {
            // List.remove(Object) changes nothing when the overlay's photo path is not in the
            // list.
            inputPaths.remove(stickerItem.getPhotoPath());
        }
    }

    @Override
    public void onOverlaySelect(final com.velsavex.corephoto.h.e.a.Overlay stickerItem) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The selected overlay's part helper takes over the menu bar, unless it has it.
                com.velsavex.corephoto.d.c.PartHelper helper = findNewPartHelper(stickerItem);
                // Nothing changes when the same helper already shows this overlay, so selecting
                // the same overlay again does not rebuild its menu.
                if (helper != curPartHelper || helper.selectedOverlay != stickerItem) {
                    if (curPartHelper != BaseEditorHelper.this) {
                        curPartHelper.onCancel();
                    }
                    curPartHelper = helper;
                    curPartHelper.showMenu(stickerItem);
                }
                selectedOverlay = stickerItem;
                // findNewPartHelper has already set enableHandle to true for stickers; this line
                // overrides it.
                if (stickerItem instanceof StickerOverlay) {
                    // Stickers turn the handles off; every other type turns them on.
                    enableHandle = false;//don't rotate the sticker
                } else {
                    enableHandle = true;
                }
                moveHandlers(stickerItem);
            }
        });

    }

    @Override
    protected void onProgressChanged(float progress) {
        // The trim bar's progress becomes the surface's split position, followed by a redraw.
        this.mSurfaceView.setSplitV(progress);
        mSurfaceView.requestRender();
    }

    /**
     * Returns true only when there is nothing left to close: both fragment back stacks are empty,
     * no group is open and this helper is current. When a part helper's onCancel returns true, it
     * has handled back itself and the result is false.
     */
    @Override
    public boolean onBackPressed() {
        // remove any frags first
        if (activity.getFragmentManager().getBackStackEntryCount() > 0) {
            activity.getFragmentManager().popBackStack();
            return false;
        } else if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
            return false;
        }

        if (this.curOpType != OP_TYPE_EMPTY) {
            resetToHome();
            return false;
        } else if (this.curPartHelper != this) {
            if (!this.curPartHelper.onCancel()) {

                clearHandlers();
                this.curPartHelper = this;
                this.curPartHelper.showMenu();
                return false;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onBtnClick(int btnId) {

        if (btnId == com.velsavex.corephoto.R.id.action_cancel) {
            cancelEdit();
        } else if (btnId == com.velsavex.corephoto.R.id.action_done) {
            saveEdit(true);
        } else if (btnId == com.velsavex.corephoto.R.id.action_reset) {
            resetEdit();
        } else if (btnId == com.velsavex.corephoto.R.id.action_change) {
            // Both the change and the add buttons open the same picker with request code 1002.
            this.pickPhoto(1002);
        } else if (btnId == com.velsavex.corephoto.R.id.action_add) {
            this.pickPhoto(1002);
        } else if (btnId == com.velsavex.corephoto.R.id.action_random) {
            randomOperations();
        } else {
            super.onBtnClick(btnId);
        }
    }


    @Override
    protected void onColorChanged(int color) {
        super.onColorChanged(color);
    }

    /**
     * The doneToFinish parameter, not the field of the same name, decides whether the task
     * finishes after saving.
     */
    public void saveEdit(boolean doneToFinish) {
        // Closes any open operation group or part helper before the busy layer appears and
        // mSurfaceView.renderResult() is called.
        onOKPressed();

        showBusyLayer();

        goingToFinish = doneToFinish;

        this.mSurfaceView.renderResult();
    }

    @Override
    public void onImageReady(Bitmap input) {
        // A null bitmap saves nothing and goes straight to super.onImageReady(null). On
        // IOException the user is told and resetToHome is not reached.
        if (input != null) {
            try {
                com.velsavex.corephoto.g.ActivityUtils.getInstance().saveBitmap(input, outputPath);

                if (screenShotMode) {
                    // Example with three ops in curOps and curEffectIndex 0: the first save moves
                    // to index 1 and renders again, the second moves to index 2, and the third
                    // reaches 3, which is not below 3, so that save goes on to the finishing
                    // steps.
                    curEffectIndex++;
                    if (curEffectIndex < curOps.size()) {
                        // In screenshot mode, each saved image advances to the next op in curOps
                        // and names the next file from that op's getName(). The early return skips the
                        // finishing steps and super.onImageReady until the last index is passed.
                        outputPath = new File(com.velsavex.corephoto.g.ActivityUtils.getInstance().getSaveDir(), ((com.velsavex.corephoto.h.d.c.ColorEffect) curOps.get(curEffectIndex)).getName() + ".jpg").getAbsolutePath();
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                mSurfaceView.renderResult();
                            }
                        });
                        return;
                    }
                }

                // resetToHome and the UI runnable both post to the UI thread. The busy layer is
                // hidden after the home reset is queued, and loadOps is set before finishing or
                // showing the saved toast.
                resetToHome();
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        hideBusyLayer();

                        loadOps = true;

                        if (goingToFinish) {
                            goTaskResult();
                        } else {
                            com.velsavex.corephoto.g.ActivityUtils.showToast(activity, BaseEditorHelper.this.activity.getString(com.velsavex.corephoto.R.string.txt_photo_saved));
                        }

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                showNotSaved();
            }
        }

        super.onImageReady(null);
    }

    @Override
    public void showMenu(com.velsavex.corephoto.h.e.a.Overlay overlay) {
        super.showMenu(overlay);
    }

    /**
     * Example: root width 1080, offset 0, shown width 400 and margin 0 put the rotate handle at x
     * = 540 + 200 = 740 and the remove handle at 540 - 200 = 340. setX places each handle's left
     * edge.
     */
    public void moveHandlers(final com.velsavex.corephoto.h.e.a.Overlay overlay) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // The rotate handler is offset by plus half of getShownWidth() and getShownHeight() and the remove handler
                // by minus half, so they sit on opposite sides of the overlay. The margin is added
                // on x only.
                rotateHandler.setX((rootRl.getWidth() / 2) + overlay.getOffsetX() + overlay.getShownWidth() / 2 + handlerMarginLeft);
                rotateHandler.setY((rootRl.getHeight() / 2) + overlay.getOffsetY() + overlay.getShownHeight() / 2);
                removeHandler.setX((((rootRl.getWidth() / 2) + overlay.getOffsetX()) - (overlay.getShownWidth() / 2)) + handlerMarginLeft);
                removeHandler.setY(((rootRl.getHeight() / 2) + overlay.getOffsetY()) - (overlay.getShownHeight() / 2));
            }
        });
    }

    /**
     * -3000 parks both handles far off screen. The surface is told to deselect and redraw, and
     * onHandleTouch still acts on selectedOverlay, which this method does not clear.
     */
    protected void clearHandlers() {
        this.enableHandle = false;
        this.rotateHandler.setX(-3000.0f);
        this.removeHandler.setX(-3000.0f);
        ((com.velsavex.corephoto.h.a.EditorSurface) this.mSurfaceView).deselect();
        this.mSurfaceView.requestRender();
    }

    /**
     * Protected hooks: the constructor calls createEditorHelper and initHelper calls
     * createPatternHelper, so a subclass can supply different helpers there.
     */
    protected void createEditorHelper(){
        this.partEditorHelper = new com.velsavex.corephoto.d.c.MoreEditPartHelper((com.velsavex.corephoto.b.SecondHelperActivity) activity, mSurfaceView);
    }

    protected void createPatternHelper(){
        this.partPatternHelper = new com.velsavex.corephoto.d.c.BackgroundPartHelper((com.velsavex.corephoto.b.SecondHelperActivity) activity, mSurfaceView);
    }

    /**
     * Returns this for null and for overlays that are neither text nor sticker, in which case
     * enableHandle is left as it was. As a side effect, enableHandle becomes true for text and
     * sticker overlays.
     */
    public com.velsavex.corephoto.d.c.PartHelper findNewPartHelper(com.velsavex.corephoto.h.e.a.Overlay overlay) {
        com.velsavex.corephoto.d.c.PartHelper helper = this;

        if (overlay != null) {
            if (overlay instanceof TextOverlay) {
                enableHandle = true;
                helper = partTextHelper;
            } else if (overlay instanceof StickerOverlay) {
                enableHandle = true;
                helper = partStickerHelper;
            }
        }

        return helper;
    }

    protected void resetEdit() {
    }

    /**
     * The surface moves its selection to its next overlay.
     */
    public void trackballClicked() {
        ((com.velsavex.corephoto.h.a.EditorSurface) this.mSurfaceView).selectNext();
    }

    /**
     * Loads the crop result only when the cache file exists. orgInputPath is left unchanged, so a
     * later crop starts again from the first photo given.
     */
    public void updateCropPhoto() {
        File outFile = new File(activity.getCacheDir(), ".crop.jpg");
        if (outFile.exists()) {
            inputPaths.set(0, outFile.getAbsolutePath());
            ((com.velsavex.corephoto.h.a.EditorSurface) this.mSurfaceView).dropPhotos();
            ((com.velsavex.corephoto.h.a.EditorSurface) this.mSurfaceView).loadPhotos(outFile.getAbsolutePath());
        }
    }

    @Override
    protected void loadMenus() {
        // Appends the sticker and text entries to the existing list on each call; nothing happens
        // when menus is null.
        if (menus != null) {
            menus.add(new com.velsavex.corephoto.h.d.f.SimpleMenuEntry(activity.getString(com.velsavex.corephoto.StringRes.editor_common_sticker), "thumbs/menus/menu_sticker.png", OP_TYPE_STICKER));
            menus.add(new com.velsavex.corephoto.h.d.f.SimpleMenuEntry(activity.getString(com.velsavex.corephoto.StringRes.editor_common_text), "thumbs/menus/menu_text.png", OP_TYPE_TEXT));
        }
    }
}

/*
 * Runs a camera preview screen's controls: tap-to-focus with an animated focus marker, a zoom
 * slider, flash, resolution and self-timer option lists, camera switching and capture. The
 * constructor builds the surface view and attaches the touch listener. initHelper reads sizes and
 * timer options, then posts InitCameraRunnable, which builds the toolbar and calls initCameraUI.
 * Flash and timer choices are stored as list indices under "PREF_FLASH_MODE_ID" and
 * "PREF_TIMER_ID" and read back by updateCameraParams, updateCameraButtons and the countdown.
 * Toolbar buttons close any open modal and pass a listener that opens the matching list once the
 * close animation ends; onOperationClick then applies the pick according to curOpType.
 */
package com.velsavex.corephoto.d.a;

import static android.hardware.Camera.Parameters.FLASH_MODE_AUTO;
import static android.hardware.Camera.Parameters.FLASH_MODE_OFF;
import static android.hardware.Camera.Parameters.FLASH_MODE_ON;
import static android.hardware.Camera.Parameters.FLASH_MODE_TORCH;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.h.d.Operation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CameraUIHelper extends BaseUIHelper {
    protected static final String TAG = "CameraUIHelper";

    /**
     * Values stored in curOpType to mark which option list is open; onOperationClick switches on
     * them together with OP_TYPE_RESOLUTION and OP_TYPE_EMPTY, so all four must stay distinct.
     */
    protected static final int OP_TYPE_FLASH_MODE = 21;
    protected static final int OP_TYPE_SELF_TIMER = OP_TYPE_FLASH_MODE + 1;
    /**
     * Message code posted with a delay after each successful tap-to-focus; the handler hides
     * mFocusImage when it arrives.
     */
    private static final int HANDLE_HIDE_RECORD_FOCUS = 1;
    ImageView mFocusImage;
    /**
     * Filled by populateFlashModes with one FlashOption per supported mode, in the camera's order,
     * so a saved PREF_FLASH_MODE_ID is a position in this list.
     */
    List flashModes;
    /**
     * Loaded in initHelper; PREF_TIMER_ID indexes it, and each entry's getSeconds gives the
     * countdown length, 0 meaning capture at once.
     */
    List timers;
    protected TextView timerTv;
    protected Timer countDownTimer;
    /**
     * Seconds left before capture: set in startTakePicture, lowered by one in each runAtFixedRate
     * call, and reset to the configured length when it reaches zero.
     */
    protected int countDown;
    ValueAnimator anim;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            com.velsavex.corephoto.e.LogUtils.d(TAG, "handleMessage() msg:" + msg + " msg.what:" + msg.what);
            if (msg.what == HANDLE_HIDE_RECORD_FOCUS) {
                mFocusImage.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }

    };
    private Animation mFocusAnimation;
    private SeekBar zoomSb;
    /**
     * Both in pixels, set in initHelper: the marker's size (64dp) and the screen width, used to
     * keep the marker inside the screen horizontally.
     */
    private int mFocusWidth;
    private int mWindowWidth;
    /**
     * The OnTouchListener for SurfaceView.
     */
    private View.OnTouchListener mOnSurfaceViewTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean result = false;
            int action = event.getAction();
            switch (action) {
                // A down event is consumed, so that the up event of the tap follows it here.
                case MotionEvent.ACTION_DOWN:
                    result = true;
                    break;
                // On up, the event is consumed only when checkCameraFocus did not focus.
                case MotionEvent.ACTION_UP:
                    result = false;
                    if (!checkCameraFocus(event)) {
                        result = true;
                    }
                    break;
                default:
                    break;
            }

            com.velsavex.corephoto.e.LogUtils.d(TAG, "onTouch action:" + action + " result:" + result);

            return result;
        }

    };
    private View subMenuLl;
    protected com.velsavex.corephoto.b.HelperActivity activity;

    /**
     * Resolutions and views are looked up before the surface is created; the touch listener is
     * attached last because it needs mSurfaceView.
     */
    public CameraUIHelper(com.velsavex.corephoto.b.HelperActivity baseActivity) {
        super(baseActivity);
        activity = baseActivity;

        resos = com.velsavex.corephoto.g.OperationUtils.getResolutions();

        mFocusImage = (ImageView) activity.findViewById(R.id.camera_focus);
        subMenuLl = baseActivity.findViewById(R.id.sub_menu_ll);

        final View previewRl = activity.findViewById(R.id.middle_rl);
        ViewTreeObserver vto = previewRl.getViewTreeObserver();
        // This listener only logs the preview size and is never removed, so it runs on every
        // layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                com.velsavex.corephoto.e.LogUtils.d(TAG, "onGlobalLayout() previewRl.w:" + previewRl.getWidth() + " h:" + previewRl.getHeight());

            }
        });

        createSurfaceView();
        addSurfaceView();

        mSurfaceView.setOnTouchListener(mOnSurfaceViewTouchListener);
    }

    /**
     * Starts focusing on the touched area and shows the focus indicator there. Returns false
     * without the indicator when the touch rectangle has no width or height, or focusing fails.
     */
    final boolean checkCameraFocus(MotionEvent event) {
        boolean result = false;
        com.velsavex.corephoto.e.LogUtils.d(TAG, "checkCameraFocus()");
        mFocusImage.setVisibility(View.GONE);

        float x = event.getX();
        float y = event.getY();
        float touchMajor = event.getTouchMajor();
        float touchMinor = event.getTouchMinor();
        com.velsavex.corephoto.e.LogUtils.d(TAG, "x:" + x + " y:" + y + " touchMajor:" + touchMajor + " touchMinor:" + touchMinor);

        // The rectangle is centred on the touch, touchMajor wide and touchMinor tall; for x=100,
        // y=200, major 20, minor 10 it is (90,195,110,205).
        Rect touchRect = new Rect((int) (x - touchMajor / 2), (int) (y - touchMinor / 2), (int) (x + touchMajor / 2),
                (int) (y + touchMinor / 2));
        // Only the horizontal edges are clamped at 0; a touch whose rectangle lies wholly left of
        // 0 ends with left and right both 0 and fails the width check below.
        if (touchRect.left < 0) {
            touchRect.left = 0;
        }
        if (touchRect.right < 0) {
            touchRect.right = 0;
        }
        com.velsavex.corephoto.e.LogUtils.d(TAG, "touchRect:" + touchRect);

        // A zero touch size gives an empty rectangle, so the method logs and returns false without
        // focusing.
        if (touchRect.left < touchRect.right && touchRect.top < touchRect.bottom) {
            final List focusAreas = new ArrayList();
            // Camera.Area takes the sensor's -1000..1000 space, so the touch goes back the way the
            // preview shows a frame: scaled, mirrored for a front camera, turned.
            com.velsavex.corephoto.h.a.CameraSurface csfv = (com.velsavex.corephoto.h.a.CameraSurface) mSurfaceView;
            Matrix mx = new Matrix();
            // Example on a 1080x1440 surface with a back camera and orientation 0: the centre
            // (540,720) scales to (1000,1000) and translates to (0,0), the middle of the sensor
            // space, and the corner (0,0) maps to (-1000,-1000).
            mx.setScale(2000f / mSurfaceView.getWidth(), 2000f / mSurfaceView.getHeight());
            mx.postTranslate(-1000, -1000);
            mx.postScale(csfv.isFront() ? -1 : 1, 1);
            mx.postRotate(-csfv.getOrientation());
            RectF area = new RectF(touchRect);
            mx.mapRect(area);
            // Clips the mapped area to the valid -1000..1000 range so a touch near an edge still
            // gives a legal area.
            area.intersect(-1000, -1000, 1000, 1000);
            Rect areaRect = new Rect();
            area.round(areaRect);
            // 1000 is the largest weight Camera.Area accepts; there is only one area, so the
            // weight just has to be in range.
            focusAreas.add(new Camera.Area(areaRect, 1000));

            // The callback ignores the focus result; the marker is shown as soon as focusing
            // starts.
            if (!manualFocus(new Camera.AutoFocusCallback() {

                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                        }
                    }, focusAreas)) {
                mFocusImage.setVisibility(View.GONE);
                return result;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFocusImage.getLayoutParams();
            // The marker is centred on the rectangle's top-left corner, then pushed back inside
            // the screen width; with mFocusWidth 192, screen width 1080 and touchRect.left 1000,
            // left is 904, and 904+192 > 1080 gives 888.
            int left = touchRect.left - mFocusWidth / 2;
            int top = touchRect.top - mFocusWidth / 2;
            if (left < 0) {
                left = 0;
            } else if (left + mFocusWidth > mWindowWidth) {
                left = mWindowWidth - mFocusWidth;
            }
            if (top + mFocusWidth > mWindowWidth) {
                top = mWindowWidth - mFocusWidth;
            }
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            mFocusImage.setLayoutParams(layoutParams);
            mFocusImage.setVisibility(View.VISIBLE);

            // The animation is loaded on the first tap and reused for later ones.
            if (mFocusAnimation == null) {
                mFocusAnimation = AnimationUtils.loadAnimation(activity, R.anim.record_focus);
            }
            mFocusImage.startAnimation(mFocusAnimation);
            // The indicator hides 3.5 seconds after the latest tap.
            mHandler.removeMessages(HANDLE_HIDE_RECORD_FOCUS);
            mHandler.sendEmptyMessageDelayed(HANDLE_HIDE_RECORD_FOCUS, 3500);

            result = true;
        } else {
            com.velsavex.corephoto.e.LogUtils.d(TAG, "return.");
        }

        return result;
    }

    /**
     * Picks the toolbar button image for a mode; null counts as off, and an unknown mode returns
     * 0.
     */
    private int getFlashModeBgId(String flashMode) {
        int result = 0;
        if (flashMode == null) {
            result = R.drawable.btn_flash_off;
        } else if (flashMode.equals(FLASH_MODE_AUTO)) {
            result = R.drawable.btn_flash_auto;
        } else if (flashMode.equals(FLASH_MODE_OFF)) {
            result = R.drawable.btn_flash_off;
        } else if (flashMode.equals(FLASH_MODE_ON)) {
            result = R.drawable.btn_flash_on;
        } else if (flashMode.equals(FLASH_MODE_TORCH)) {
            result = R.drawable.btn_flash_torch;
        }
        return result;
    }

    /**
     * Picks the option-list image for a mode; an unknown mode is logged and returns 0.
     */
    private int getFlashModeDrawableId(String flashMode) {
        int result = 0;
        if (flashMode == null) {
            result = R.drawable.flash_off_d;
        } else if (flashMode.equals(FLASH_MODE_AUTO)) {
            result = R.drawable.flash_auto_d;
        } else if (flashMode.equals(FLASH_MODE_OFF)) {
            result = R.drawable.flash_off_d;
        } else if (flashMode.equals(FLASH_MODE_ON)) {
            result = R.drawable.flash_on_d;
        } else if (flashMode.equals(FLASH_MODE_TORCH)) {
            result = R.drawable.flash_torch_d;
        } else {
            Log.e(TAG, "flash mode:" + flashMode);
        }
        return result;
    }

    /**
     * Called from InitCameraRunnable; when no camera is open yet, nothing here runs, so the zoom
     * slider keeps no listener and no maximum.
     */
    final void initCameraUI() {
        com.velsavex.corephoto.h.a.CameraSurface csfv = (com.velsavex.corephoto.h.a.CameraSurface) mSurfaceView;
        Camera camera = csfv.getCamera();
        if (camera != null) {
            zoomSb = (SeekBar) activity.findViewById(R.id.camera_zoom_vsb);
            // Every progress change is written straight to the camera open at that moment (a
            // switch releases this one) as the zoom index.
            zoomSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    com.velsavex.corephoto.e.LogUtils.d(TAG, "onProgressChanged() progress:" + progress + " fromUser:" + fromUser);
                    Camera camera = csfv.getCamera();
                    if (camera != null) {
                        Camera.Parameters parameters = camera.getParameters();
                        parameters.setZoom(progress);
                        camera.setParameters(parameters);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

            });

            Camera.Parameters cameraParameters = camera.getParameters();

            List sflashModes = cameraParameters.getSupportedFlashModes();
            // A null supported-modes list means the camera has no flash control, so the button is
            // hidden.
            if (sflashModes == null) {
                toolbarView.findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
            } else {
                toolbarView.findViewById(R.id.flash_mode_btn).setVisibility(View.VISIBLE);
            }

            // With fewer than two cameras, switchCamera has nothing to switch to, so its button is
            // hidden.
            if (Camera.getNumberOfCameras() < 2) {
                toolbarView.findViewById(R.id.camera_switch_btn).setVisibility(View.GONE);
            }

            // The slider runs from 0 to the camera's largest zoom index, so each slider step is
            // one zoom step.
            zoomSb.setMax(cameraParameters.getMaxZoom());
        }
    }

    /**
     * Returns true only when autoFocus was started. It returns false when there is no camera, no
     * areas, ApiUtils.hasFocusAreas() is false, or any call throws.
     */
    private boolean manualFocus(Camera.AutoFocusCallback cb, List focusAreas) {
        com.velsavex.corephoto.e.LogUtils.d(TAG, "manualFocus()");
        boolean result = false;
        com.velsavex.corephoto.h.a.CameraSurface csfv = (com.velsavex.corephoto.h.a.CameraSurface) mSurfaceView;
        Camera camera = csfv.getCamera();
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();

            if (focusAreas != null && com.velsavex.corephoto.g.ApiUtils.hasFocusAreas()) {

                com.velsavex.corephoto.e.LogUtils.d(TAG, "hasICS()");

                try {
                    // Stops any focus run that is still going before its areas are replaced.
                    camera.cancelAutoFocus();

                    // The same area list serves as focus and metering area; each is set only when
                    // the device supports at least one such area.
                    int numFocusAreas = params.getMaxNumFocusAreas();
                    if (numFocusAreas > 0) {
                        com.velsavex.corephoto.e.LogUtils.d(TAG, "setFocusAreas()");
                        params.setFocusAreas(focusAreas);
                    }
                    int numMeteringAreas = params.getMaxNumMeteringAreas();
                    if (numMeteringAreas > 0) {
                        com.velsavex.corephoto.e.LogUtils.d(TAG, "setMeteringAreas()");
                        params.setMeteringAreas(focusAreas);
                    }
                    // The parameters are applied before autoFocus so the new areas apply to this
                    // focus run; any exception from these calls leaves result false.
                    camera.setParameters(params);
                    camera.autoFocus(cb);
                    result = true;
                } catch (Exception e) {
                    Log.e(TAG, "autoFocus", e);
                }
            }
        }
        return result;
    }

    /**
     * The busy layer goes up before rendering starts, so the user sees that a capture is in
     * progress.
     */
    protected void capturePicture() {
        showBusyLayer();

        mSurfaceView.renderResult();
    }

    /**
     * When the base class reports that a modal was closed, the sub menu gives way to the main menu
     * and curOpType is cleared, so the next option button opens its list instead of just closing
     * it.
     */
    @Override
    public boolean dismissViewModal(AnimatorListenerAdapter listener) {
        boolean result = super.dismissViewModal(listener);
        if (result) {
            if (subMenuLl.getVisibility() == View.VISIBLE) {
                subMenuLl.setVisibility(View.GONE);
                menusLl.setVisibility(View.VISIBLE);
            }

            curOpType = OP_TYPE_EMPTY;
        }
        return result;
    }

    @Override
    protected int getMenuBgBottomDrawable() {
        return R.drawable.toolbar_bottom_camera;
    }

    @Override
    protected int getMenuBgColor() {
        return R.color.default_camera_preview_actionbar;
    }

    @Override
    protected int getMenuBgTopDrawable() {
        return R.drawable.toolbar_top_camera;
    }

    /**
     * Visibility is checked on the calling thread and the change is posted to the UI thread;
     * INVISIBLE keeps the toolbar's layout space.
     */
    protected void hideCameraLayer() {
        final View actionBar = toolbar;
        if (actionBar.getVisibility() == View.VISIBLE) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    actionBar.setVisibility(View.INVISIBLE);
                }

            });
        }
    }

    /**
     * Screen width, marker size and timers are set before super.initHelper; effects must hold at
     * least one entry after it, since the first becomes curEffect.
     */
    @Override
    protected void initHelper() {
        timerTv = (TextView) activity.findViewById(R.id.camera_timer);
        mWindowWidth = com.velsavex.corephoto.ScreenUtils.getScreenWidth(activity);
        mFocusWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, activity.getResources()
                .getDisplayMetrics());
        timers = com.velsavex.corephoto.g.OperationUtils.getTimers(activity.getResources());
        flashModes = new ArrayList();

        super.initHelper();
        curEffect = (Operation) effects.get(0);

        // Posted rather than run here, so the toolbar and camera controls are built in a later
        // UI-thread turn.
        activity.runOnUiThread(new InitCameraRunnable(this));
    }

    /**
     * The toolbar starts hidden until showCameraLayer; the throwaway LinearLayout only supplies
     * layout parameters during inflation, since attachToRoot is false.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();

        toolbar.setVisibility(View.GONE);

        toolbarView = activity.getLayoutInflater().inflate(R.layout.toolbar_camera_preview, new LinearLayout(activity), false);
        toolbar.addView(toolbarView);

        toolbarView.findViewById(R.id.camera_settings_btn).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // Negates dismissViewModal(), so the caller sees false when a modal was closed.
        return !dismissViewModal();
    }

    @Override
    public void onBtnClick(int id) {
        // Each option button toggles: if its own list is open the modal just closes; otherwise the
        // open modal closes and the listener opens this list when the animation ends.
        if (id == R.id.flash_mode_btn) {
            AnimatorListenerAdapter l = new FlashModeAnimListener(this);
            if (curOpType == OP_TYPE_FLASH_MODE) {
                dismissViewModal();
            } else {
                dismissViewModal(l);
            }
        } else if (id == R.id.camera_resolution_btn) {
            AnimatorListenerAdapter l = new ResoOpsAnimEndListener(this);
            if (curOpType == OP_TYPE_RESOLUTION) {
                dismissViewModal();
            } else {
                dismissViewModal(l);
            }
        } else if (id == R.id.self_timer_btn) {
            AnimatorListenerAdapter l = new TimerAnimListener(this);
            if (curOpType == OP_TYPE_SELF_TIMER) {
                dismissViewModal();
            } else {
                dismissViewModal(l);
            }
        } else if (id == R.id.back_ib) {
            dismissViewModal();
            subMenuLl.setVisibility(View.GONE);
            menusLl.setVisibility(View.VISIBLE);
        } else {
            super.onBtnClick(id);
        }
    }

    @Override
    protected void onOperationClick(int position) {
        switch (curOpType) {
            // The flash choice is saved, applied to the camera, then shown on the button;
            // curOpType is cleared first because dismissViewModal clears it only when a modal
            // actually closes.
            case OP_TYPE_FLASH_MODE:
                com.velsavex.corephoto.g.PrefUtils.getInstance().putInt("PREF_FLASH_MODE_ID", position);
                updateCameraParams();
                updateCameraButtons();
                curOpType = OP_TYPE_EMPTY;
                dismissViewModal();
                break;
            // The chosen ratio sizes the preview surface at once; the resolution itself is kept in
            // curReso.
            case OP_TYPE_RESOLUTION:
                curReso = (Operation) resos.get(position);
                float ratio = ((com.velsavex.corephoto.h.d.j.Resolution) resos.get(position)).getRatio();
                // fitSurface sizes Full (0) to the surface's ratio, which the last capture left at its size
                mSurfaceView.setWhRatio(ratio);
                com.velsavex.corephoto.g.OperationUtils.fitSurface(activity, mSurfaceView, ratio);
                curOpType = OP_TYPE_EMPTY;
                dismissViewModal();
                break;
            // Only the index is saved and the button icon refreshed; startTakePicture reads it
            // again at each capture.
            case OP_TYPE_SELF_TIMER:
                com.velsavex.corephoto.g.PrefUtils.getInstance().putInt("PREF_TIMER_ID", position);
                updateCameraButtons();

                curOpType = OP_TYPE_EMPTY;
                dismissViewModal();
                break;
            // Any other list type keeps its modal open and just moves the selection to the clicked
            // item.
            default:
                this.curOpIndex = position;
                updateSelectedOp(false);
                updateOperations();
                break;
        }
    }

    /**
     * Clearing first keeps a rerun, such as after a camera switch, from appending duplicates; the
     * list stays empty when no camera is open or it reports no flash modes.
     */
    protected void populateFlashModes() {
        flashModes.clear();
        com.velsavex.corephoto.h.a.CameraSurface csfv = (com.velsavex.corephoto.h.a.CameraSurface) mSurfaceView;
        Camera camera = csfv.getCamera();
        if (camera != null) {
            Camera.Parameters cameraParameters = camera.getParameters();

            List sflashModes = cameraParameters.getSupportedFlashModes();
            if (sflashModes != null) {
                for (Object fm : sflashModes) {
                    com.velsavex.corephoto.h.d.e.FlashOption flashMode = new com.velsavex.corephoto.h.d.e.FlashOption(getFlashModeDrawableId((String) fm), (String) fm, activity
                            .getResources());
                    flashModes.add(flashMode);
                }
            }
        }
    }

    /**
     * Example with a 3-second timer: showTimer shows 3, calls show 2, 1 and then 0, and on that
     * call the label is hidden, the count reset to 3, the Timer cancelled and the picture taken.
     */
    protected void runAtFixedRate() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                int timerId = com.velsavex.corephoto.g.PrefUtils.getInstance().getInt("PREF_TIMER_ID", 0);
                final int timerValue = ((com.velsavex.corephoto.h.d.e.CameraOption) timers.get(timerId)).getSeconds();
                CameraUIHelper.this.countDown -= 1;
                timerTv.setText(CameraUIHelper.this.countDown + "");
                if (CameraUIHelper.this.countDown <= 0) {
                    timerTv.setVisibility(View.INVISIBLE);
                    CameraUIHelper.this.countDown = timerValue;
                    timerTv.setText(CameraUIHelper.this.countDown + "");
                    if (CameraUIHelper.this.countDownTimer != null) {
                        CameraUIHelper.this.countDownTimer.cancel();
                    }

                    takePicture();
                }
            }
        });
    }

    /**
     * Posted to the UI thread so callers off the UI thread can use it.
     */
    protected void showCameraLayer() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                toolbar.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Each of these show* overrides swaps the main menu for the sub menu before the base class
     * shows its view; dismissViewModal and the back button swap them back.
     */
    @Override
    public void showColorPickView(int position, int opId) {
        subMenuLl.setVisibility(View.VISIBLE);
        menusLl.setVisibility(View.GONE);
        super.showColorPickView(position, opId);
    }

    @Override
    public void showOperationGrid(int position) {
        subMenuLl.setVisibility(View.VISIBLE);
        menusLl.setVisibility(View.GONE);
        super.showOperationGrid(position);
    }

    @Override
    public void showOperationList(int position) {
        subMenuLl.setVisibility(View.VISIBLE);
        menusLl.setVisibility(View.GONE);
        super.showOperationList(position);
    }

    @Override
    public void showOperationSb(int opId, int min, float defaultValue) {
        subMenuLl.setVisibility(View.VISIBLE);
        menusLl.setVisibility(View.GONE);
        super.showOperationSb(opId, min, defaultValue);
    }

    /**
     * Cancelling first means only one countdown runs. The label shows the full count, then a tick
     * every second takes one off.
     */
    protected void showTimer() {
        activity.runOnUiThread(new ShowTimerRunnable(this));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new Timer();
        countDownTimer.scheduleAtFixedRate(new SelfTimerTask(this), 1000, 1000);
    }

    /**
     * Any open modal is closed first; a saved timer of 0 seconds captures at once, any other value
     * starts the countdown.
     */
    public void startTakePicture() {
        dismissViewModal();

        int timerId = com.velsavex.corephoto.g.PrefUtils.getInstance().getInt("PREF_TIMER_ID", 0);
        countDown = ((com.velsavex.corephoto.h.d.e.CameraOption) timers.get(timerId)).getSeconds();
        if (countDown > 0) {
            showTimer();
        } else {
            takePicture();
        }
    }

    /**
     * PrefUtils is set up if needed before the camera index is read; the index toggles between 0
     * and 1, and any other saved value becomes 1.
     */
    protected void switchCamera() {
        hideCameraLayer();
        if (com.velsavex.corephoto.g.PrefUtils.getInstance() == null) {
            com.velsavex.corephoto.g.PrefUtils.init(activity);
        }
        if (mSurfaceView != null) {
            // The surface is paused before the index changes and resumed after it.
            mSurfaceView.onPause();
            int position = 0;
            if (com.velsavex.corephoto.g.PrefUtils.getInstance().getCameraIndex() == 0) {
                position = 1;
            }
            com.velsavex.corephoto.g.PrefUtils.getInstance().setCameraIndex(position);
            mSurfaceView.onResume();
        }

        // Resetting the slider to 0 fires its listener when the progress changes, which writes
        // zoom 0 to the camera open at that moment.
        if (zoomSb != null) {
            zoomSb.setProgress(0);
        }

        dismissViewModal();
    }

    protected void takePicture() {
        capturePicture();
    }

    /**
     * The flash icon changes only when the saved index falls inside flashModes; otherwise the old
     * icon stays.
     */
    public void updateCameraButtons() {
        com.velsavex.corephoto.h.a.CameraSurface csfv = (com.velsavex.corephoto.h.a.CameraSurface) mSurfaceView;
        Camera camera = csfv.getCamera();
        if (camera != null) {
            Camera.Parameters cameraParameters = camera.getParameters();

            List sflashModes = cameraParameters.getSupportedFlashModes();
            if (sflashModes == null) {
                toolbarView.findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
            } else {
                toolbarView.findViewById(R.id.flash_mode_btn).setVisibility(View.VISIBLE);
                ImageButton fmBtn = (ImageButton) toolbarView.findViewById(R.id.flash_mode_btn);
                int flashIndex = com.velsavex.corephoto.g.PrefUtils.getInstance().getInt("PREF_FLASH_MODE_ID", 0);
                if (flashIndex < flashModes.size()) {
                    fmBtn.setImageResource(getFlashModeBgId(((com.velsavex.corephoto.h.d.e.CameraOption) flashModes.get(flashIndex)).getFlashMode()));
                }
            }
        }

        ImageButton stBtn = (ImageButton) toolbarView.findViewById(R.id.self_timer_btn);
        int timerId = com.velsavex.corephoto.g.PrefUtils.getInstance().getInt("PREF_TIMER_ID", 0);
        int timerValue = ((com.velsavex.corephoto.h.d.e.CameraOption) timers.get(timerId)).getSeconds();
        // Only 3, 6 and 10 seconds have their own icons; any other positive value leaves the timer
        // icon as it was.
        if (timerValue > 0) {
            if (timerValue == 3) {
                stBtn.setImageResource(R.drawable.btn_timer_on3);
            } else if (timerValue == 6) {
                stBtn.setImageResource(R.drawable.btn_timer_on6);
            } else if (timerValue == 10) {
                stBtn.setImageResource(R.drawable.btn_timer_on10);
            }
        } else {
            stBtn.setImageResource(R.drawable.btn_timer_off);
        }
    }

    /**
     * Nothing is written when no camera is open, flashModes is empty, the saved index is past its
     * end, or the camera lists no flash modes; a failing setParameters is caught and printed.
     */
    protected void updateCameraParams() {
        com.velsavex.corephoto.h.a.CameraSurface csfv = (com.velsavex.corephoto.h.a.CameraSurface) mSurfaceView;
        Camera camera = csfv.getCamera();
        if (camera != null) {
            if (flashModes.size() > 0) {
                Camera.Parameters cameraParameters = camera.getParameters();
                int fmId = com.velsavex.corephoto.g.PrefUtils.getInstance().getInt("PREF_FLASH_MODE_ID", 0);
                if (fmId < flashModes.size()) {
                    String flashMode = ((com.velsavex.corephoto.h.d.e.CameraOption) flashModes.get(fmId)).getFlashMode();
                    if (cameraParameters.getSupportedFlashModes() != null && flashMode != null) {
                        try {
                            cameraParameters.setFlashMode(flashMode);
                            camera.setParameters(cameraParameters);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}

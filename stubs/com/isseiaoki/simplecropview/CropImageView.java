// Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview), which no registry
// serves: a small crop view. It draws the photo fitted to the view with a crop frame of the chosen
// ratio (the largest one centred in the photo) that a drag moves, rotates the photo, and cuts out
// the pixels inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Setting the photo, the mode or a rotation each resets the frame through initFrame; onDraw and
 * onTouchEvent convert between view and photo pixels with the same fitting scale, and
 * getCroppedBitmap cuts the photo by the frame.
 */
public class CropImageView extends View {

    public enum CropMode {
        RATIO_FREE(0, 0), RATIO_1_1(1, 1), RATIO_4_3(4, 3), RATIO_3_4(3, 4), RATIO_16_9(16, 9), RATIO_9_16(9, 16);

        final int w, h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shade = new Paint();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private CropMode mode = CropMode.RATIO_FREE;
    // The crop frame in the photo's own pixels.
    private final RectF frame = new RectF();
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0xaa000000);
        line.setColor(0xffffffff);
        line.setStyle(Paint.Style.STROKE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        initFrame();
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        initFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        initFrame();
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        frame.round(r);
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private void initFrame() {
        if (bitmap == null) {
            return;
        }
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float fw = bw, fh = bh;
        if (mode.w > 0) {
            fh = bw * mode.h / mode.w;
            if (fh > bh) {
                fh = bh;
                fw = bh * mode.w / mode.h;
            }
        }
        frame.set((bw - fw) / 2, (bh - fh) / 2, (bw + fw) / 2, (bh + fh) / 2);
        invalidate();
    }

    // View pixels per photo pixel when the photo is fitted into the view.
    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float s = scale();
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        canvas.save();
        canvas.translate((getWidth() - bw * s) / 2, (getHeight() - bh * s) / 2);
        canvas.scale(s, s);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // Shade what falls outside the frame.
        canvas.drawRect(0, 0, bw, frame.top, shade);
        canvas.drawRect(0, frame.bottom, bw, bh, shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, bw, frame.bottom, shade);
        line.setStrokeWidth(2 / s);
        canvas.drawRect(frame, line);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // Only a move shifts the frame. The library's crop frame can also be resized by its corner
        // handles, but this one keeps the size initFrame gave it until the next reset.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float s = scale();
            float dx = (event.getX() - lastX) / s, dy = (event.getY() - lastY) / s;
            // Keep the frame inside the photo.
            dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}

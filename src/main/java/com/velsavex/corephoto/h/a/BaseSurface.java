package com.velsavex.corephoto.h.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.velsavex.corephoto.h.d.Operation;
import com.velsavex.corephoto.h.d.c.ColorEffect;

import java.io.IOException;
import java.io.InputStream;

/**
 * The surface every helper draws through: a plain view that draws the photo with the chosen
 * operations (background, mirror, effect, adjustments, shape mask, overlays, frame) with
 * android.graphics, on screen and, in renderResult(), at the photo's full size.
 */
public class BaseSurface extends View {
    protected final com.velsavex.corephoto.h.c.SurfaceListener listener;
    /**
     * The photo (or camera frame) as given, and turned by rotate degrees.
     */
    private Bitmap orgPhoto;
    protected volatile Bitmap photo;
    protected ColorEffect effect;
    protected Bitmap frame, shape, pattern;
    protected com.velsavex.corephoto.h.d.k.ShapeMask shapeOp;
    protected com.velsavex.corephoto.h.d.i.Mirror mirror;
    protected com.velsavex.corephoto.h.d.l.PlainBackground bg;
    protected float splitV = 1f;
    protected float whRatio;
    protected boolean halfEffect;
    /**
     * Set by the shape camera: the shape shows the effect, the rest the plain photo.
     */
    protected boolean shapeOnEffect;
    /**
     * Set by the blur editor, which draws the photo as an overlay instead.
     */
    protected boolean photoAsOverlay;
    private float brightness, contrast = 1, saturation = 1, vignette;
    private int rotate;
    private boolean created;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BaseSurface(Context context, com.velsavex.corephoto.h.c.SurfaceListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Sets each kind of operation given; kinds not given stay as they are.
     */
    public void setOperation(Operation... ops) {
        for (Operation op : ops) {
            if (op instanceof ColorEffect) {
                effect = (ColorEffect) op;
            } else if (op instanceof com.velsavex.corephoto.h.d.g.Frame) {
                String asset = ((com.velsavex.corephoto.h.d.g.Frame) op).getAsset();
                frame = asset == null ? null : asset(asset);
            } else if (op instanceof com.velsavex.corephoto.h.d.k.ShapeMask) {
                shapeOp = (com.velsavex.corephoto.h.d.k.ShapeMask) op;
                shape = asset(op.getThumbAsset());
            } else if (op instanceof com.velsavex.corephoto.h.d.i.Mirror) {
                mirror = (com.velsavex.corephoto.h.d.i.Mirror) op;
            } else if (op instanceof com.velsavex.corephoto.h.d.l.PlainBackground) {
                bg = (com.velsavex.corephoto.h.d.l.PlainBackground) op;
                pattern = op.getThumbAsset() == null ? null : asset(op.getThumbAsset());
            }
        }
        requestRender();
    }

    /**
     * The adjust slider's 0-1 value: how strongly the current effect applies.
     */
    public void setSplitV(float splitV) {
        this.splitV = splitV;
        requestRender();
    }

    public float getSplitV() {
        return splitV;
    }

    public void setHalfEffect(boolean halfEffect) {
        this.halfEffect = halfEffect;
        requestRender();
    }

    /**
     * The output's width/height ratio; 0 keeps the photo's own.
     */
    public void setWhRatio(float whRatio) {
        this.whRatio = whRatio;
        requestRender();
    }

    public float getWhRatio() {
        if (whRatio > 0) {
            return whRatio;
        } else if (photo != null) {
            return photo.getWidth() / (float) photo.getHeight();
        }
        return getHeight() > 0 ? getWidth() / (float) getHeight() : 1f;
    }

    /**
     * brightness -1..1, contrast and saturation 0..2 (1 unchanged), vignette 0..1.
     */
    public void setAdjust(float brightness, float contrast, float saturation, float vignette) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.vignette = vignette;
        requestRender();
    }

    /**
     * Turns the photo clockwise by degrees, a multiple of 90. An unchanged angle leaves the photo,
     * which the loading thread may be setting at the same time.
     */
    public void setRotate(int degrees) {
        if (degrees == rotate) {
            return;
        }
        rotate = degrees;
        setPhoto(orgPhoto);
    }

    protected void setPhoto(Bitmap bitmap) {
        orgPhoto = bitmap;
        if (bitmap != null && rotate % 360 != 0) {
            Matrix mx = new Matrix();
            mx.postRotate(rotate);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mx, true);
        }
        photo = bitmap;
        requestRender();
    }

    public void requestRender() {
        postInvalidate();
    }

    /**
     * Renders the result at the photo's size, cut to the ratio, and hands it to onImageReady from
     * a worker thread; null when there is no photo.
     */
    public void renderResult() {
        final Bitmap src = photo;
        final float viewWidth = Math.max(1, getWidth());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap out = null;
                if (src != null) {
                    float r = getWhRatio();
                    int w = src.getWidth(), h = src.getHeight();
                    if (w > h * r) {
                        w = Math.round(h * r);
                    } else {
                        h = Math.round(w / r);
                    }
                    out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    render(new Canvas(out), src, w, h, w / viewWidth);
                }
                listener.onImageReady(out);
            }
        }).start();
    }

    public void onPause() {
        created = false;
    }

    public void onResume() {
        create();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        create();
    }

    /**
     * The surface counts as created once it has a size, and again after each onPause.
     */
    private void create() {
        if (!created && getWidth() > 0 && getHeight() > 0) {
            created = true;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSurfaceCreatedStarts();
                    listener.onSurfaceCreated();
                    listener.onSurfaceCreatedEnds();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        render(canvas, photo, getWidth(), getHeight(), 1f);
    }

    /**
     * Draws everything on a w x h canvas; k is canvas pixels per view pixel, for the overlays.
     */
    protected void render(Canvas c, Bitmap src, int w, int h, float k) {
        drawBackground(c, w, h, k);
        if (src != null && !photoAsOverlay) {
            // With a background and no shape the whole photo shows over it; else it fills.
            float s = bg != null && shape == null
                    ? Math.min(w / (float) src.getWidth(), h / (float) src.getHeight())
                    : Math.max(w / (float) src.getWidth(), h / (float) src.getHeight());
            float pw = src.getWidth() * s, ph = src.getHeight() * s;
            RectF dst = new RectF((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h + ph) / 2);
            if (shape == null) {
                drawPhoto(c, src, dst, w, h, true);
            } else {
                if (shapeOnEffect) {
                    drawPhoto(c, src, dst, w, h, false);
                }
                float ss = Math.min(w / (float) shape.getWidth(), h / (float) shape.getHeight());
                float sw = shape.getWidth() * ss, sh = shape.getHeight() * ss;
                RectF sr = new RectF((w - sw) / 2, (h - sh) / 2, (w + sw) / 2, (h + sh) / 2);
                int save = c.saveLayer(0, 0, w, h, null);
                if (shapeOp.inside) {
                    c.clipRect(sr);
                }
                drawPhoto(c, src, dst, w, h, true);
                Paint mp = new Paint(Paint.FILTER_BITMAP_FLAG);
                mp.setXfermode(new PorterDuffXfermode(shapeOp.inside ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.DST_OUT));
                Bitmap mask = shape;
                if (shapeOp.feather > 0) {
                    // feather is in pixels of a 256-pixel shape: the mask is shrunk to one pixel
                    // per feather and stretched back with filtering, which softens its edge
                    int mw = Math.max(2, Math.round(256f / shapeOp.feather));
                    if (mw < shape.getWidth()) {
                        mask = Bitmap.createScaledBitmap(shape, mw, Math.max(2, mw * shape.getHeight() / shape.getWidth()), true);
                    }
                }
                c.drawBitmap(mask, null, sr, mp);
                c.restoreToCount(save);
            }
        }
        drawOverlays(c, w, h, k);
        if (frame != null) {
            c.drawBitmap(frame, null, new RectF(0, 0, w, h), bitmapPaint);
        }
    }

    protected void drawBackground(Canvas c, int w, int h, float k) {
        c.drawColor(bg == null ? 0xFF000000 : bg.getColor());
        if (pattern != null) {
            BitmapShader shader = new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Matrix mx = new Matrix();
            mx.setScale(k, k);
            shader.setLocalMatrix(mx);
            Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
            p.setShader(shader);
            c.drawRect(0, 0, w, h, p);
        }
    }

    protected void drawOverlays(Canvas c, int w, int h, float k) {
    }

    /**
     * The photo with the adjustments, and the effect when withEffect (on the left half only in
     * half-effect mode), mirrored, then the vignette.
     */
    private void drawPhoto(Canvas c, Bitmap src, RectF dst, int w, int h, boolean withEffect) {
        if (withEffect && halfEffect) {
            drawMirrored(c, src, dst, paint(null));
            c.save();
            c.clipRect(0, 0, w / 2f, h);
            drawMirrored(c, src, dst, paint(effect));
            c.restore();
        } else {
            drawMirrored(c, src, dst, paint(withEffect ? effect : null));
        }
        if (vignette > 0) {
            Paint vp = new Paint();
            vp.setShader(new RadialGradient(dst.centerX(), dst.centerY(), Math.max(dst.width(), dst.height()) * 0.7f,
                    0, (int) (vignette * 255) << 24, Shader.TileMode.CLAMP));
            c.drawRect(dst, vp);
        }
    }

    /**
     * The photo's paint: the effect (at splitV, full in the blur editor, where splitV is the blur)
     * and the adjustments.
     */
    protected Paint paint(ColorEffect fx) {
        ColorMatrix cm = fx == null ? new ColorMatrix() : fx.getMatrix(photoAsOverlay ? 1 : splitV);
        ColorMatrix adjust = new ColorMatrix();
        adjust.setSaturation(saturation);
        float t = 128 * (1 - contrast) + 255 * brightness / 2;
        adjust.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, t, 0, contrast, 0, 0, t, 0, 0, contrast, 0, t, 0, 0, 0, 1, 0}));
        cm.postConcat(adjust);
        Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        return p;
    }

    /**
     * Draws the half or quarter of the photo that the mirror keeps in its place, and flipped over
     * about the photo's centre into the others. The kept part is cut out first: drawn from the
     * whole photo, filtering would pull the other half in along the axis.
     */
    private void drawMirrored(Canvas c, Bitmap src, RectF dst, Paint p) {
        if (mirror == null) {
            c.drawBitmap(src, null, dst, p);
            return;
        }
        int mx = mirror.getHalfX(), my = mirror.getHalfY();
        float hw = dst.width() / 2, hh = dst.height() / 2;
        int kw = mx == 0 || mx == 1 ? src.getWidth() / 2 : src.getWidth(), kh = my >= 0 ? src.getHeight() / 2 : src.getHeight();
        Bitmap kept = Bitmap.createBitmap(src, mx == 1 ? src.getWidth() - kw : 0, my == 1 ? src.getHeight() - kh : 0, kw, kh);
        RectF keptDst = new RectF(mx == 1 ? dst.left + hw : dst.left, my == 1 ? dst.top + hh : dst.top,
                mx == 0 ? dst.left + hw : dst.right, my == 0 ? dst.top + hh : dst.bottom);
        for (int cx = 0; cx < 2; cx++) {
            for (int cy = 0; cy < 2; cy++) {
                float sx = mx == 2 || mx >= 0 && cx != mx ? -1 : 1;
                float sy = my >= 0 && cy != my ? -1 : 1;
                c.save();
                c.clipRect(dst.left + cx * hw, dst.top + cy * hh, dst.left + (cx + 1) * hw, dst.top + (cy + 1) * hh);
                c.scale(sx, sy, dst.centerX(), dst.centerY());
                c.drawBitmap(kept, null, keptDst, p);
                c.restore();
            }
        }
    }

    /**
     * Decodes a photo file, halved until no side exceeds maxSide; null if it cannot be read.
     */
    public static Bitmap decode(String path, int maxSide) {
        return com.velsavex.corephoto.g.ActivityUtils.decodeFile(path, maxSide, maxSide);
    }

    protected Bitmap asset(String path) {
        try (InputStream in = getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

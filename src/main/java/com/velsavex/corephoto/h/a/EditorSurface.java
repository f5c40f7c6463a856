package com.velsavex.corephoto.h.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.velsavex.corephoto.h.e.a.Overlay;
import com.velsavex.corephoto.h.e.StickerOverlay;
import com.velsavex.corephoto.h.e.TextOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * The editors' surface: the photos it loads, and the photo, sticker and text overlays drawn over
 * them in that order, which a touch selects, moves, scales and turns.
 */
public class EditorSurface extends BaseSurface {
    private static final int MAX_SIDE = 2048;
    protected final List<Overlay> photos = new ArrayList<Overlay>();
    protected final List<Overlay> stickers = new ArrayList<Overlay>();
    protected final List<Overlay> texts = new ArrayList<Overlay>();
    protected Overlay selected;
    protected Bitmap[] loaded;
    private boolean rotateOverlay = true;
    private float lastX, lastY, lastDist, lastAngle;

    public EditorSurface(Context context, com.velsavex.corephoto.h.c.SurfaceListener listener) {
        super(context, listener);
    }

    /**
     * Decodes the photos (at most MAX_SIDE pixels a side) off the main thread; the first is shown.
     * onViewReady follows from that thread.
     */
    public void loadPhotos(final String... paths) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap[] bitmaps = new Bitmap[paths.length];
                for (int n = 0; n < paths.length; n++) {
                    bitmaps[n] = decode(paths[n], MAX_SIDE);
                }
                loaded = bitmaps;
                setPhoto(bitmaps.length > 0 ? bitmaps[0] : null);
                // overlays change on the main thread, which draws them
                post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(paths);
                        invalidate();
                    }
                });
                listener.onViewReady();
            }
        }).start();
    }

    /**
     * Runs on the main thread once the photos are in loaded.
     */
    protected void onLoaded(String[] paths) {
    }

    /**
     * Drops the loaded photos.
     */
    public void dropPhotos() {
        loaded = null;
        setPhoto(null);
    }

    /**
     * Sizes the surface to its ratio again, as after it is added back to its parent.
     */
    public void refitRatio() {
        com.velsavex.corephoto.g.OperationUtils.fitSurface(getContext(), this, whRatio);
    }

    /**
     * Adds an overlay, a third of the surface wide (a photo fitted into the surface), and selects
     * it.
     */
    public void addOverlay(Overlay overlay) {
        if (getWidth() > 0) {
            float s = overlay instanceof TextOverlay || overlay instanceof StickerOverlay
                    ? getWidth() / 3f / overlay.getShownWidth()
                    : Math.min(getWidth() / overlay.getShownWidth(), getHeight() / overlay.getShownHeight());
            overlay.setScaleX(overlay.getScaleX() * s);
            overlay.setScaleY(overlay.getScaleY() * s);
        }
        list(overlay).add(overlay);
        select(overlay);
    }

    public void removeText(Overlay overlay) {
        remove(texts, overlay);
    }

    public void removeSticker(Overlay overlay) {
        remove(stickers, overlay);
    }

    public void removeOther(Overlay overlay) {
        remove(photos, overlay);
    }

    /**
     * Deselects.
     */
    public void deselect() {
        selected = null;
        requestRender();
    }

    /**
     * Selects the next overlay in drawing order.
     */
    public void selectNext() {
        List<Overlay> all = new ArrayList<Overlay>(photos);
        all.addAll(stickers);
        all.addAll(texts);
        if (!all.isEmpty()) {
            select(all.get((all.indexOf(selected) + 1) % all.size()));
        }
    }

    /**
     * The number of stickers.
     */
    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * Whether two fingers turn an overlay as well as scale it.
     */
    public void setEnableOverlayRotate(boolean enable) {
        rotateOverlay = enable;
    }

    private List<Overlay> list(Overlay overlay) {
        return overlay instanceof TextOverlay ? texts : overlay instanceof StickerOverlay ? stickers : photos;
    }

    private void remove(List<Overlay> list, Overlay overlay) {
        if (list.remove(overlay)) {
            if (selected == overlay) {
                selected = null;
            }
            listener.onOverlayRemoved(overlay);
            requestRender();
        }
    }

    protected void select(Overlay overlay) {
        selected = overlay;
        listener.onOverlaySelect(overlay);
        requestRender();
    }

    @Override
    protected void drawOverlays(Canvas c, int w, int h, float k) {
        for (List<Overlay> list : new List[]{photos, stickers, texts}) {
            for (Overlay overlay : list) {
                overlay.draw(c, w / 2f, h / 2f, k);
            }
        }
    }

    /**
     * The topmost overlay under view point (x, y), relative to the centre.
     */
    private Overlay hit(float x, float y) {
        for (List<Overlay> list : new List[]{texts, stickers, photos}) {
            for (int n = list.size() - 1; n >= 0; n--) {
                if (list.get(n).contains(x, y)) {
                    return list.get(n);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX() - getWidth() / 2f, y = e.getY() - getHeight() / 2f;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Overlay hit = hit(x, y);
                if (hit == null) {
                    return false;
                }
                select(hit);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDist = distance(e);
                lastAngle = angle(e);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays goes on moving the overlay
                int stay = e.getActionIndex() == 0 ? 1 : 0;
                x = e.getX(stay) - getWidth() / 2f;
                y = e.getY(stay) - getHeight() / 2f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                if (e.getPointerCount() > 1) {
                    float d = distance(e), s = d / lastDist, a = angle(e);
                    selected.setScaleX(selected.getScaleX() * s);
                    selected.setScaleY(selected.getScaleY() * s);
                    if (rotateOverlay) {
                        selected.setAngle(selected.getAngle() + a - lastAngle);
                    }
                    lastDist = d;
                    lastAngle = a;
                } else {
                    selected.setOffset(selected.getOffsetX() + x - lastX, selected.getOffsetY() + y - lastY);
                }
                listener.onOverlayMove(selected);
                requestRender();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return selected != null;
    }

    private static float distance(MotionEvent e) {
        return Math.max(1, (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0)));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0));
    }
}

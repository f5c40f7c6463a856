package com.velsavex.corephoto.h.e;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A text overlay, drawn at a 64 dp text size and scaled like the others.
 */
public class TextOverlay extends com.velsavex.corephoto.h.e.a.Overlay {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextOverlay(String text, int color) {
        this.text = text;
        // in dp, so that the handle's 3x limit leaves room to enlarge it on any screen
        paint.setTextSize(64 * Resources.getSystem().getDisplayMetrics().density);
        paint.setColor(color);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public int getColor() {
        return paint.getColor();
    }

    protected float getContentWidth() {
        return Math.max(1, paint.measureText(text));
    }

    protected float getContentHeight() {
        return paint.getFontSpacing();
    }

    protected void drawContent(Canvas c) {
        Rect b = new Rect();
        paint.getTextBounds(text, 0, text.length(), b);
        c.drawText(text, -getContentWidth() / 2, -b.exactCenterY(), paint);
    }
}

/*
 * Animates pager pages during a swipe. Pages within one page of the centre shrink to no less than
 * 85% and fade to no less than half opacity as they move away. Pages further out are hidden.
 */
package com.velsavex.corephoto;

import android.support.v4.view.ViewPager;
import android.view.View;

class PhotoPageTransformer implements ViewPager.PageTransformer {
    final PhotoActivity activity;

    PhotoPageTransformer(PhotoActivity thisActivity){
        activity = thisActivity;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 1) {
            float MIN_SCALE = 0.85f;

            // For example, position 0.1 gives a scale of max(0.85, 0.9) = 0.9 and an alpha of 0.5
            // + (0.05 / 0.15) × 0.5 ≈ 0.67. From position 0.15 outward, the scale stays at 0.85
            // and the alpha at 0.5.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            // This shifts the shrunken page back toward the centre. For example, at position -0.5
            // on a 1000×2000 page, horzMargin is 75 and vertMargin is 150, so the translation is
            // 75 - 75 = 0.
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            float MIN_ALPHA = 0.5f;
            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else {
            page.setAlpha(0);
        }
    }
}

package com.velsavex.corephoto.g;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.velsavex.corephoto.StringRes;
import com.velsavex.corephoto.h.d.c.ColorEffect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The lists of operations the helpers offer, and the sizing of a surface to a ratio.
 */
public class OperationUtils {
    private static final String[] EFFECTS = {"mono", "sepia", "vivid", "warm", "cool", "fade", "invert", "noir"};
    private static final float[][] MATRICES = {
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {1.472f, -0.429f, -0.043f, 0, 0, -0.128f, 1.171f, -0.043f, 0, 0, -0.128f, -0.429f, 1.557f, 0, 0, 0, 0, 0, 1, 0},
            {1.1f, 0, 0, 0, 10, 0, 1, 0, 0, 0, 0, 0, 0.85f, 0, -10, 0, 0, 0, 1, 0},
            {0.85f, 0, 0, 0, -10, 0, 1, 0, 0, 0, 0, 0, 1.15f, 0, 15, 0, 0, 0, 1, 0},
            {0.8f, 0, 0, 0, 40, 0, 0.8f, 0, 0, 40, 0, 0, 0.8f, 0, 40, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
            {0.45f, 0.88f, 0.17f, 0, -64, 0.45f, 0.88f, 0.17f, 0, -64, 0.45f, 0.88f, 0.17f, 0, -64, 0, 0, 0, 1, 0}};

    /**
     * Frames: no frame first, then each file of the assets' frames folder.
     */
    public static List getFrames(AssetManager assets) {
        List frames = new ArrayList();
        frames.add(new com.velsavex.corephoto.h.d.g.Frame(null));
        try {
            String[] names = assets.list("frames");
            Arrays.sort(names);
            for (String name : names) {
                frames.add(new com.velsavex.corephoto.h.d.g.Frame("frames/" + name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return frames;
    }

    /**
     * Effects, the plain one first; withLabels names them under their thumbnails.
     */
    public static List getEffects(boolean withLabels) {
        List effects = new ArrayList();
        effects.add(new com.velsavex.corephoto.h.d.c.PlainEffect(withLabels));
        for (int n = 0; n < EFFECTS.length; n++) {
            effects.add(new ColorEffect(EFFECTS[n], MATRICES[n], withLabels));
        }
        return effects;
    }

    /**
     * Resolutions, the photo's own first.
     */
    public static List getResolutions() {
        List resos = new ArrayList();
        resos.add(new com.velsavex.corephoto.h.d.j.Resolution(0, "Full"));
        resos.add(new com.velsavex.corephoto.h.d.j.Resolution(1f, "1:1"));
        resos.add(new com.velsavex.corephoto.h.d.j.Resolution(4 / 3f, "4:3"));
        resos.add(new com.velsavex.corephoto.h.d.j.Resolution(3 / 4f, "3:4"));
        resos.add(new com.velsavex.corephoto.h.d.j.Resolution(16 / 9f, "16:9"));
        resos.add(new com.velsavex.corephoto.h.d.j.Resolution(9 / 16f, "9:16"));
        return resos;
    }

    /**
     * Self-timer delays: off, 3, 6 and 10 seconds.
     */
    public static List getTimers(Resources res) {
        List timers = new ArrayList();
        timers.add(new com.velsavex.corephoto.h.d.e.CameraOption(res.getString(StringRes.option_off), 0));
        for (int s : new int[]{3, 6, 10}) {
            timers.add(new com.velsavex.corephoto.h.d.e.CameraOption(s + "s", s));
        }
        return timers;
    }

    /**
     * Shapes 1..count of shapes/folder, masks with a soft edge of feather pixels showing the photo
     * inside (or outside).
     */
    public static List getShapes(String folder, int count, int feather, boolean inside) {
        List shapes = new ArrayList();
        for (int n = 1; n <= count; n++) {
            shapes.add(new com.velsavex.corephoto.h.d.k.ShapeMask("shapes/" + folder + n + ".png", feather, inside));
        }
        return shapes;
    }

    /**
     * The nine mirrors.
     */
    public static List getMirrors() {
        List mirrors = new ArrayList();
        for (int n = 0; n < 9; n++) {
            mirrors.add(new com.velsavex.corephoto.h.d.i.Mirror(n));
        }
        return mirrors;
    }

    /**
     * Sizes the surface to the largest rectangle of the ratio inside its parent, centred; a ratio
     * of 0 or less keeps the surface's own.
     */
    public static void fitSurface(Context context, com.velsavex.corephoto.h.a.BaseSurface view, float ratio) {
        if (ratio <= 0) {
            ratio = view.getWhRatio();
        }
        View parent = (View) view.getParent();
        int pw = parent != null && parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int ph = parent != null && parent.getHeight() > 0 ? parent.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        int w = pw, h = Math.round(pw / ratio);
        if (h > ph) {
            h = ph;
            w = Math.round(ph * ratio);
        }
        // every surface sits in a screen's preview_rl, a RelativeLayout
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.width = w;
        lp.height = h;
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(lp);
    }
}

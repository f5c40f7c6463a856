/*
 * Applies the current resolution's width-to-height ratio to an EditorUIHelper's surface view, fits
 * the surface to it, and allows overlay rotation only at a ratio of exactly 1.0.
 */
package com.velsavex.corephoto.d.a;

class ViewReadyTask  implements Runnable {
	final EditorUIHelper outer;

    ViewReadyTask(EditorUIHelper outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // update the photo size first
        float whRatio = ((com.velsavex.corephoto.h.d.j.Resolution) this.outer.curReso).getRatio();
        this.outer.mSurfaceView.setWhRatio(whRatio);
        com.velsavex.corephoto.g.OperationUtils.fitSurface(outer.activity, this.outer.mSurfaceView, whRatio);

        com.velsavex.corephoto.e.LogUtils.d("BaseUIHelper", "onViewReady() whRatio:"+whRatio);

        if (this.outer.mSurfaceView instanceof com.velsavex.corephoto.h.a.EditorSurface){
            ((com.velsavex.corephoto.h.a.EditorSurface) this.outer.mSurfaceView).setEnableOverlayRotate(1.0f == whRatio);
        }
    }
}

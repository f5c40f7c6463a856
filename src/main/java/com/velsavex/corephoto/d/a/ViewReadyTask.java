package com.velsavex.corephoto.d.a;

class ViewReadyTask  implements Runnable {
	final x outer;

    ViewReadyTask(x outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // update the photo size first
        float whRatio = ((com.velsavex.corephoto.h.d.j.a) this.outer.curReso).h();
        this.outer.mSurfaceView.setWhRatio(whRatio);
        com.velsavex.corephoto.g.h.a(((x) outer).activity, this.outer.mSurfaceView, whRatio);

        com.velsavex.corephoto.e.a.a("BaseUIHelper", "onViewReady() whRatio:"+whRatio);

        // Overlay rotation is on only for an exact 1.0 ratio; onOperationClick applies the same
        // rule when the ratio changes.
        if (this.outer.mSurfaceView instanceof com.velsavex.corephoto.h.a.o){
            ((com.velsavex.corephoto.h.a.o) this.outer.mSurfaceView).setEnableOverlayRotate(1.0f == whRatio);
        }
    }
}

/*
 * Sends the slider's position to onProgressChanged as a fraction, progress/100, so 40 becomes 0.4;
 * it ignores fromUser, and start and stop of tracking do nothing.
 */
package com.velsavex.corephoto.d.a;

import android.widget.SeekBar;

class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {

    final BaseUIHelper helper;

    SeekProgressListener(BaseUIHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        helper.onProgressChanged(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

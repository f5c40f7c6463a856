/*
 * Sends the second slider's position to onProgress2Changed as a fraction, progress/100, so 75
 * becomes 0.75; fromUser is ignored, and start and stop of tracking do nothing.
 */
package com.velsavex.corephoto.d.a;

import android.widget.SeekBar;

class SeekProgress2Listener implements SeekBar.OnSeekBarChangeListener {

    final BaseUIHelper helper;

    SeekProgress2Listener(BaseUIHelper bhelper) {
        helper = bhelper;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        helper.onProgress2Changed(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

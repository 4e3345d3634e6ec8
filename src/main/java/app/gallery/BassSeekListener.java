/*
 * Turns seek bar movement into bass strength, passed straight to the bass controller.
 */
package app.gallery;

import android.widget.SeekBar;

import app.model.equalizer.BassController;

public class BassSeekListener implements SeekBar.OnSeekBarChangeListener {

    public BassSeekListener(SettingsFragment fragment) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each step is worth 50: progress 20 gives strength 1000, applied even when fromUser is
        // false.
        float value = (progress * 50f);
        BassController.setStrength((short) value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

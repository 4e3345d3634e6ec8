package app.gallery;

import android.widget.SeekBar;

import app.model.equalizer.VirtualizerController;

/**
 * Maps a seek bar's position onto virtualizer strength, sending each new value straight to the
 * virtualizer controller.
 */
public class VirtualizerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public VirtualizerSeekListener(SettingsFragment fragment) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // One step equals 50, so progress 10 sets strength 500, even for changes not made by the
        // user.
        float value = (progress * 50f);
        VirtualizerController.setStrength((short) value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

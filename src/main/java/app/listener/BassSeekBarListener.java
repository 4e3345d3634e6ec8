/*
 * Turns bass seek bar moves into BassBoost strength through BassController. Starting and stopping
 * a drag do nothing.
 */
package app.listener;

import android.widget.SeekBar;

import app.model.equalizer.BassController;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_MainActivity;

public class BassSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SAX_MainActivity activity;

    /**
     * The activity is only stored; none of the callbacks read it.
     */
    public BassSeekBarListener(SAX_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each seek bar step is 50 strength units, so progress 20 gives 1000. The fromUser flag is
        // ignored.
        BassController.setStrength((short) (progress * 50.0f));
    }

    /**
     * Strength is applied on every progress change, so nothing is needed when a drag begins or
     * ends.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}

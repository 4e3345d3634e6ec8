/*
 * Sends virtualizer seek bar positions to the shared VirtualizerController as strength values; the
 * drag start and stop callbacks are empty and the stored activity is never read.
 */
package app.listener;

import android.widget.SeekBar;

import app.model.equalizer.VirtualizerController;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_MainActivity;

public class VirtualizerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SAX_MainActivity activity;

    public VirtualizerSeekBarListener(SAX_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Uses the same 50-per-step scale as the bass bar: progress 10 gives strength 500.
        VirtualizerController.setStrength((short) (progress * 50.0f));
    }

    /**
     * Strength is applied on each progress change, so nothing is needed when a drag begins.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}

/*
 * Reacts to the user dragging one equalizer band slider in SAX_VideoPlayerLockActivity. The band
 * index and the level range are fixed when the listener is built. Each user change becomes a level
 * that is sent to EqualizerHelper and saved, and the preset list switches to the custom row.
 */
package app.listener;

import android.widget.SeekBar;

import app.model.LabeledToggle;
import app.model.equalizer.EqualizerHelper;

import galrito.videoplayerallformat.xxvideoplayer.MyApplication;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerLockActivity;

public class LockSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SAX_VideoPlayerLockActivity activity;
    /**
     * Level range of the band, with range[0] as the minimum; when it is null, slider moves change
     * nothing.
     */
    public final short[] range;
    public final short band;

    public LockSeekBarListener(final SAX_VideoPlayerLockActivity activity, final short[] range, final short band) {
        this.activity = activity;
        this.range = range;
        this.band = band;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        try {
            // Progress set from code arrives with fromUser false, so moving a slider
            // programmatically never feeds back into the equalizer here.
            if (fromUser) {
                if (range != null) {
                    // Progress counts from the range minimum, so it is shifted back; e.g.
                    // range[0] -1500 and progress 1800 gives level 300.
                    final int level = seekBar.getProgress() + range[0];
                    EqualizerHelper.setBandLevel(band, (short) level);
                    // With a preset count of 0, row 0 is scrolled to and marked. Otherwise the row
                    // at index getNumberOfPresets() is marked alone; e.g. 5 presets selects row 5.
                    if (EqualizerHelper.getNumberOfPresets() != 0) {
                        activity.presetRecycler.smoothScrollToPosition(EqualizerHelper.getNumberOfPresets());
                        for (int index = 0; index < activity.presetItems.size(); index++) {
                            if (index == EqualizerHelper.getNumberOfPresets()) {
                                activity.presetItems.set(index, new LabeledToggle(activity.presetItems.get(index).title, true));
                            } else {
                                activity.presetItems.set(index, new LabeledToggle(activity.presetItems.get(index).title, false));
                            }
                        }
                        activity.equalizerAdapter.notifyDataSetChanged();
                    } else {
                        activity.presetRecycler.smoothScrollToPosition(0);
                        for (int index = 0; index < activity.presetItems.size(); index++) {
                            if (index == 0) {
                                activity.presetItems.set(index, new LabeledToggle(activity.presetItems.get(index).title, true));
                            } else {
                                activity.presetItems.set(index, new LabeledToggle(activity.presetItems.get(index).title, false));
                            }
                        }
                        activity.equalizerAdapter.notifyDataSetChanged();
                    }
                    // Custom (index getNumberOfPresets()) becomes the stored choice, so initEqualizer
                    // restores the saved levels next time.
                    MyApplication.sharedPreferences.edit().putInt("spinner_position", EqualizerHelper.getNumberOfPresets()).apply();
                    // Saving comes after the level is applied, so if it throws, the equalizer and
                    // the list already show the new state.
                    EqualizerHelper.saveBandLevel(band, level);
                }
            }
        } catch (final Exception e) {
            // Any exception is only logged, so a failing equalizer call never escapes the seek bar
            // callback.
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done at touch start or stop; all the work happens per progress change.
     */
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }

}

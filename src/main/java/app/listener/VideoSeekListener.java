package app.listener;

import android.widget.SeekBar;

import app.model.LabeledToggle;
import app.model.equalizer.EqualizerHelper;

import galrito.videoplayerallformat.xxvideoplayer.MyApplication;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

/**
 * Applies a seek bar change to one equalizer band, then marks a single entry of labelList as
 * selected.
 */
public class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SAX_VideoPlayerActivity activity;
    public final short band;
    public final short[] range;

    /**
     * range[0] is the offset added to the bar's progress; band is the band index passed to
     * EqualizerHelper.
     */
    public VideoSeekListener(SAX_VideoPlayerActivity activity, short[] range, short band) {
        this.activity = activity;
        this.range = range;
        this.band = band;
    }

    @Override 
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Only user drags are applied. Programmatic progress changes, and a null range array,
            // do nothing.
            if (fromUser && range != null) {
                // The bar starts at 0, so the offset shifts it into the band's range. For example,
                // range[0] = -1500 and progress 1500 give 0.
                int level = seekBar.getProgress() + range[0];
                EqualizerHelper.setBandLevel(this.band, (short) level);
                // With presets present, the entry at index getNumberOfPresets() is selected, e.g.
                // entry 3 when there are 3 presets. With none, entry 0 is selected.
                if (EqualizerHelper.getNumberOfPresets() != 0) {
                    this.activity.presetList.smoothScrollToPosition(EqualizerHelper.getNumberOfPresets());
                    for (int index = 0; index < SAX_VideoPlayerActivity.labelList.size(); index++) {
                        if (index == EqualizerHelper.getNumberOfPresets()) {
                            // Entries are replaced by new LabeledToggle objects that keep their
                            // title, rather than being changed in place.
                            SAX_VideoPlayerActivity.labelList.set(index, new LabeledToggle(SAX_VideoPlayerActivity.labelList.get(index).title, true));
                        } else {
                            SAX_VideoPlayerActivity.labelList.set(index, new LabeledToggle(SAX_VideoPlayerActivity.labelList.get(index).title, false));
                        }
                    }
                    // notifyDataSetChanged() runs only after every entry has been rewritten.
                    this.activity.presetAdapter.notifyDataSetChanged();
                } else {
                    this.activity.presetList.smoothScrollToPosition(0);
                    for (int index = 0; index < SAX_VideoPlayerActivity.labelList.size(); index++) {
                        if (index == 0) {
                            SAX_VideoPlayerActivity.labelList.set(index, new LabeledToggle(SAX_VideoPlayerActivity.labelList.get(index).title, true));
                        } else {
                            SAX_VideoPlayerActivity.labelList.set(index, new LabeledToggle(SAX_VideoPlayerActivity.labelList.get(index).title, false));
                        }
                    }
                    this.activity.presetAdapter.notifyDataSetChanged();
                }
                // Custom (index getNumberOfPresets()) becomes the stored choice, so initEqualizer
                // restores the saved levels next time.
                MyApplication.sharedPreferences.edit().putInt("spinner_position", EqualizerHelper.getNumberOfPresets()).apply();
                // If anything above throws, the catch skips this save even though setBandLevel
                // already ran.
                EqualizerHelper.saveBandLevel(this.band, level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

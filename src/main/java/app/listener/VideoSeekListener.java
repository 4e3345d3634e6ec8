package app.listener;

import android.widget.SeekBar;

import app.model.LabeledToggle;
import app.model.equalizer.EqualizerHelper;

import galrito.videoplayerallformat.xxvideoplayer.MyApplication;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

import java.util.ArrayList;

/**
 * Applies a seek bar change to one equalizer band, then marks a single entry of labelList as
 * selected.
 */
public class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SAX_VideoPlayerActivity activity;
    public final short level;
    public final short[] levels;

    /**
     * levels[0] is the offset added to the bar's progress; level is the band passed to
     * EqualizerHelper.
     */
    public VideoSeekListener(SAX_VideoPlayerActivity sAX_VideoPlayerActivity, short[] sArr, short s) {
        this.activity = sAX_VideoPlayerActivity;
        this.levels = sArr;
        this.level = s;
    }

    @Override 
    public void onProgressChanged(SeekBar seekBar, int i2, boolean z) {
        short[] sArr;
        try {
            // Only user drags are applied. Programmatic progress changes, and a null levels array,
            // do nothing.
            if (z && (sArr = this.levels) != null) {
                // The bar starts at 0, so the offset shifts it into the band's range. For example,
                // levels[0] = -1500 and progress 1500 give 0.
                int progress = seekBar.getProgress() + sArr[0];
                EqualizerHelper.setBandLevel(this.level, (short) progress);
                // With presets present, the entry at index getNumberOfPresets() is selected, e.g.
                // entry 3 when there are 3 presets. With none, entry 0 is selected.
                if (EqualizerHelper.getNumberOfPresets() != 0) {
                    this.activity.thumbnailList.smoothScrollToPosition(EqualizerHelper.getNumberOfPresets());
                    for (int i3 = 0; i3 < SAX_VideoPlayerActivity.labelList.size(); i3++) {
                        if (i3 == EqualizerHelper.getNumberOfPresets()) {
                            ArrayList<LabeledToggle> arrayList = SAX_VideoPlayerActivity.labelList;
                            // Entries are replaced by new LabeledToggle objects that keep their
                            // title, rather than being changed in place.
                            arrayList.set(i3, new LabeledToggle(SAX_VideoPlayerActivity.labelList.get(i3).title, true));
                        } else {
                            ArrayList<LabeledToggle> arrayList2 = SAX_VideoPlayerActivity.labelList;
                            arrayList2.set(i3, new LabeledToggle(SAX_VideoPlayerActivity.labelList.get(i3).title, false));
                        }
                    }
                    // adapter.b() runs only after every entry has been rewritten.
                    this.activity.adapterHolder.notifyDataSetChanged();
                } else {
                    this.activity.thumbnailList.smoothScrollToPosition(0);
                    for (int i4 = 0; i4 < SAX_VideoPlayerActivity.labelList.size(); i4++) {
                        if (i4 == 0) {
                            ArrayList<LabeledToggle> arrayList3 = SAX_VideoPlayerActivity.labelList;
                            arrayList3.set(i4, new LabeledToggle(SAX_VideoPlayerActivity.labelList.get(i4).title, true));
                        } else {
                            ArrayList<LabeledToggle> arrayList4 = SAX_VideoPlayerActivity.labelList;
                            arrayList4.set(i4, new LabeledToggle(SAX_VideoPlayerActivity.labelList.get(i4).title, false));
                        }
                    }
                    this.activity.adapterHolder.notifyDataSetChanged();
                }
                // Custom (index getNumberOfPresets()) becomes the stored choice, so initEqualizer
                // restores the saved levels next time.
                MyApplication.sharedPreferences.edit().putInt("spinner_position", EqualizerHelper.getNumberOfPresets()).apply();
                // If anything above throws, the catch skips this save even though setBandLevel
                // already ran.
                EqualizerHelper.saveBandLevel(this.level, progress);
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

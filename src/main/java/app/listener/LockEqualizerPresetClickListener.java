/*
 * Handles a tap on one equalizer preset row in SAX_VideoPlayerLockActivity. It marks only that row
 * as selected in the activity's presetItems list and stores the position under "spinner_position".
 * It then applies either the matching device preset or the saved custom levels through
 * EqualizerHelper, moves the band sliders to match, and finally asks the adapter to redraw.
 */
package app.listener;

import android.content.SharedPreferences;
import android.view.View;

import app.model.LabeledToggle;
import app.model.equalizer.EqualizerHelper;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.MyApplication;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerLockActivity;

public class LockEqualizerPresetClickListener implements View.OnClickListener {

    public final SAX_VideoPlayerLockActivity.EqualizerAdapter holder;
    public final int position;

    public LockEqualizerPresetClickListener(final SAX_VideoPlayerLockActivity.EqualizerAdapter holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Each entry is replaced by a new LabeledToggle that keeps its title. The tapped row alone
        // ends up true, and a position past the end of the list leaves every row false.
        for (int index = 0; index < holder.activity.presetItems.size(); index++) {
            if (index == position) {
                holder.activity.presetItems.set(index, new LabeledToggle(holder.activity.presetItems.get(index).title, true));
            } else {
                holder.activity.presetItems.set(index, new LabeledToggle(holder.activity.presetItems.get(index).title, false));
            }
        }
        if (position < holder.activity.presetItems.size()) {
            // Makes sure the settings instance exists
            AppSettings.getInstance(holder.activity.getApplicationContext());
            final SharedPreferences.Editor editor = MyApplication.sharedPreferences.edit();
            editor.putInt("spinner_position", position);
            editor.apply();
            final short presets = EqualizerHelper.getNumberOfPresets();
            final short bands = EqualizerHelper.getNumberOfBands();
            // If EqualizerHelper reports -1 for either count, no levels are applied, but the
            // chosen position has still been saved.
            if ((presets != -1) && (bands != -1)) {
                // Positions at or past the device preset count are treated as custom: the equalizer
                // and the sliders get the saved "level<n>" values, defaulting to 0.
                if (position < presets) {
                    EqualizerHelper.usePreset((short) position);
                    for (short index = 0; index < bands; index++) {
                        final short[] range = EqualizerHelper.getBandLevelRange();
                        final short level = EqualizerHelper.getBandLevel(index);
                        if ((range != null) && (index < holder.activity.bandSliders.length)) {
                            // Sliders count from the range minimum; e.g. range[0] -1500 and a band
                            // level of 300 give progress 1800. Bands with no matching slider in
                            // bandSliders are skipped.
                            holder.activity.bandSliders[index].setProgress(level - range[0]);
                        }
                    }
                } else {
                    for (short index = 0; index < bands; index++) {
                        final short[] range = EqualizerHelper.getBandLevelRange();
                        EqualizerHelper.setBandLevel(index, (short) MyApplication.equalizerPreferences.getInt("level" + index, 0));
                        if ((range != null) && (index < holder.activity.bandSliders.length)) {
                            holder.activity.bandSliders[index].setProgress(MyApplication.equalizerPreferences.getInt("level" + index, 0) - range[0]);
                        }
                    }
                }
            }
        }
        // This runs even when nothing was applied, so the selection marks are always redrawn.
        holder.notifyDataSetChanged();
    }
}

/*
 * Checked-change handler that copies the button's new state into the player activity's
 * rememberPosition field each time the state changes, including changes made in code through
 * setChecked.
 */
package app.listener;

import android.widget.CompoundButton;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class PlayerCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SAX_VideoPlayerActivity activity;

    public PlayerCheckListener(SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.rememberPosition = isChecked;
    }
}

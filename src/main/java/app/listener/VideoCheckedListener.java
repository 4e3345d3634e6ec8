package app.listener;

import android.widget.CompoundButton;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class VideoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SAX_VideoPlayerActivity activity;

    public VideoCheckedListener(SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Mirrors the checkbox state; VideoDeleteClick reads this flag on confirm to choose
        // recycling over deletion.
        this.activity.moveToRecycler = isChecked;
    }
}

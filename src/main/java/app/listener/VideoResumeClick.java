/*
 * Resume-prompt button that plays currentIndex from the timestamp given at construction and, when
 * rememberPosition is on, saves resume option 0 in AppSettings.
 */
package app.listener;

import android.content.DialogInterface;

import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class VideoResumeClick implements DialogInterface.OnClickListener {
    public final SAX_VideoPlayerActivity activity;
    public final long timestamp;

    public VideoResumeClick(SAX_VideoPlayerActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Cleared before the dialog dismisses, so a VideoDismissHandler on the dialog skips its
        // own overlay hiding and seek.
        this.activity.resumeShowing = false;
        if (this.activity.rememberPosition) {
            AppSettings.getInstance(this.activity).setResumeOption(0);
        }
        this.activity.playOnResume = false;
        // playOnResume is cleared before controller.setPlayWhenReady(true) and seekTo run for currentIndex.
        this.activity.controller.setPlayWhenReady(true);
        this.activity.controller.seekTo(this.activity.currentIndex, this.timestamp);
    }
}

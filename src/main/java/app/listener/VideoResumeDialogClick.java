/*
 * Resume-prompt button that plays currentIndex from the activity's resumePosition and saves resume
 * option 1 when rememberPosition is on. VideoResumeClick differs only in using its own timestamp
 * and option 0.
 */
package app.listener;

import android.content.DialogInterface;

import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class VideoResumeDialogClick implements DialogInterface.OnClickListener {
    public final SAX_VideoPlayerActivity activity;

    public VideoResumeDialogClick(SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Clearing this first keeps a VideoDismissHandler on the dialog from seeking again once
        // the dialog closes.
        this.activity.resumeShowing = false;
        if (this.activity.rememberPosition) {
            AppSettings.getInstance(this.activity).setResumeOption(1);
        }
        this.activity.playOnResume = false;
        // playOnResume is cleared before controller.setPlayWhenReady(true) and seekTo run for currentIndex.
        this.activity.controller.setPlayWhenReady(true);
        this.activity.controller.seekTo(this.activity.currentIndex, this.activity.resumePosition);
    }
}

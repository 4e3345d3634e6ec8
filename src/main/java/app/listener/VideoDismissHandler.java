/*
 * When a player dialog closes, clears playOnResume. If the resume prompt is still marked as
 * showing, it also hides resumeOverlay and plays currentIndex from resumePosition.
 */
package app.listener;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class VideoDismissHandler implements DialogInterface.OnDismissListener {
    public final SAX_VideoPlayerActivity activity;

    public VideoDismissHandler(SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Log.e("kkkjne", "onDismiss: ");
        this.activity.playOnResume = false;
        // VideoResumeClick and VideoResumeDialogClick clear resumeShowing before the dismissal, so
        // their seek is not repeated here.
        if (this.activity.resumeShowing) {
            this.activity.resumeShowing = false;
            this.activity.resumeOverlay.setVisibility(View.GONE);
            this.activity.controller.setPlayWhenReady(true);
            this.activity.controller.seekTo(this.activity.currentIndex, this.activity.resumePosition);
        }
    }
}

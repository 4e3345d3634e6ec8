/*
 * Back-confirmation button handler that cancels the dialog first, then calls the static
 * SAX_VideoPlayerActivity.onBackConfirmed with the activity it was built with.
 */
package app.listener;

import android.content.DialogInterface;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class VideoPlayerBackClick implements DialogInterface.OnClickListener {
    public final SAX_VideoPlayerActivity activity;

    public VideoPlayerBackClick(SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        SAX_VideoPlayerActivity.onBackConfirmed(this.activity);
    }
}

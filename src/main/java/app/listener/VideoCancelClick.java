/*
 * Dialog button handler for the video player that only cancels the dialog; cancel() also runs that
 * dialog's cancel and dismiss listeners.
 */
package app.listener;

import android.content.DialogInterface;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class VideoCancelClick implements DialogInterface.OnClickListener {
    public final SAX_VideoPlayerActivity activity;

    public VideoCancelClick(SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}

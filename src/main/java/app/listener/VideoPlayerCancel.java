/*
 * Dialog button handler that only cancels the dialog; as with any cancel(), the dialog's cancel
 * and dismiss listeners still run.
 */
package app.listener;

import android.content.DialogInterface;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class VideoPlayerCancel implements DialogInterface.OnClickListener {
    public final SAX_VideoPlayerActivity activity;

    public VideoPlayerCancel(SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}

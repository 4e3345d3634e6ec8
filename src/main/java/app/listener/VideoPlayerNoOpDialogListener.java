/*
 * Dialog button handler for SAX_VideoPlayerActivity. Its onClick body is empty, so pressing that
 * button runs no code of its own.
 */
package app.listener;

import android.content.DialogInterface;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class VideoPlayerNoOpDialogListener implements DialogInterface.OnClickListener {

    public final SAX_VideoPlayerActivity activity;

    public VideoPlayerNoOpDialogListener(final SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
    }

}

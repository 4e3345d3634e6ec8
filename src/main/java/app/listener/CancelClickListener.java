/*
 * Dialog button handler for the video player activity that cancels the dialog it was clicked in,
 * which also runs that dialog's cancel listener if one is set.
 */
package app.listener;

import android.content.DialogInterface;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final SAX_VideoPlayerActivity activity;

    public CancelClickListener(SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

package app.listener;

import android.content.DialogInterface;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class VideoPlayerCancel implements DialogInterface.OnClickListener {
    public final SAX_VideoPlayerActivity activity;

    public VideoPlayerCancel(SAX_VideoPlayerActivity sAX_VideoPlayerActivity) {
        this.activity = sAX_VideoPlayerActivity;
    }

    /**
     * Only cancels the dialog. Any cancel or dismiss listeners on it still fire; the player is
     * untouched here.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.cancel();
    }
}

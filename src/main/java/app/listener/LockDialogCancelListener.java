/*
 * Dialog button handler for SAX_VideoPlayerLockActivity that only cancels the dialog it belongs
 * to; onClick never reads the stored activity.
 */
package app.listener;

import android.content.DialogInterface;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerLockActivity;

public class LockDialogCancelListener implements DialogInterface.OnClickListener {

    public final SAX_VideoPlayerLockActivity activity;

    public LockDialogCancelListener(final SAX_VideoPlayerLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }

}

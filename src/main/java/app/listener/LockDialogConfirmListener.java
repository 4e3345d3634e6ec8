package app.listener;

import android.content.DialogInterface;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerLockActivity;

public class LockDialogConfirmListener implements DialogInterface.OnClickListener {

    public final SAX_VideoPlayerLockActivity activity;

    public LockDialogConfirmListener(final SAX_VideoPlayerLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // The dialog is cancelled before confirmUnlock runs, so it is already closed whatever
        // confirmUnlock does next.
        dialogInterface.cancel();
        SAX_VideoPlayerLockActivity.confirmUnlock(activity);
    }

}

/*
 * Resets moveToRecycler whenever the dialog closes, so a checkbox choice recorded by
 * VideoCheckedListener does not carry over to the next dialog.
 */
package app.listener;

import android.content.DialogInterface;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class VideoDismissListener implements DialogInterface.OnDismissListener {
    public final SAX_VideoPlayerActivity activity;

    public VideoDismissListener(SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.moveToRecycler = false;
    }
}

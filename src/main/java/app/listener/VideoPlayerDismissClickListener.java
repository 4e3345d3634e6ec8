/*
 * Click handler for a dialog button in SAX_VideoPlayerActivity that only dismisses that
 * AlertDialog; onClick leaves the stored activity alone.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class VideoPlayerDismissClickListener implements View.OnClickListener {

    public final SAX_VideoPlayerActivity activity;
    public final AlertDialog dialog;

    public VideoPlayerDismissClickListener(final SAX_VideoPlayerActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }

}

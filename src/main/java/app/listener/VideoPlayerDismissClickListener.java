package app.listener;

import android.view.View;

import b.b.k.i_2;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

/**
 * Click handler that only dismisses its dialog; the stored player activity is not used by this
 * class.
 */
public class VideoPlayerDismissClickListener implements View.OnClickListener {

    public final SAX_VideoPlayerActivity activity;
    public final i_2 dialog;

    public VideoPlayerDismissClickListener(final SAX_VideoPlayerActivity activity, final i_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }

}

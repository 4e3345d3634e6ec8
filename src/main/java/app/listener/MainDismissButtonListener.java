package app.listener;

import android.view.View;

import b.b.k.i_2;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_MainActivity;

/**
 * Click handler that only dismisses its dialog; the activity reference is kept but never read.
 */
public class MainDismissButtonListener implements View.OnClickListener {

    public final SAX_MainActivity activity;
    public final i_2 dialog;

    public MainDismissButtonListener(final SAX_MainActivity activity, final i_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }

}

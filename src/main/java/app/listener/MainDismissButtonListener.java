/*
 * Button click handler that just dismisses the AlertDialog it was given; the SAX_MainActivity
 * reference is kept but plays no part in onClick.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_MainActivity;

public class MainDismissButtonListener implements View.OnClickListener {

    public final SAX_MainActivity activity;
    public final AlertDialog dialog;

    public MainDismissButtonListener(final SAX_MainActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }

}

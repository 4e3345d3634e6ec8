/*
 * Click handler for a button in a dialog shown by SAX_MainActivity; it only dismisses that dialog
 * and never reads the stored activity.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_MainActivity;

public class MainDialogDismissListener implements View.OnClickListener {

    public final SAX_MainActivity activity;
    public final AlertDialog dialog;

    public MainDialogDismissListener(final SAX_MainActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }

}

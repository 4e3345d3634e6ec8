/*
 * Dismisses the given AlertDialog when its view is clicked; onClick does nothing else with the
 * SAX_MainActivity it holds.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_MainActivity;

public class MainDismissListener implements View.OnClickListener {

    public final SAX_MainActivity activity;
    public final AlertDialog dialog;

    public MainDismissListener(final SAX_MainActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }

}

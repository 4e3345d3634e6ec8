/*
 * Handler for the rating dialog's later text. RateDialogOpener passes in the dialog it just
 * showed, and a click only dismisses that dialog, changing nothing else on the dashboard.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

public class RateLaterClick implements View.OnClickListener {
    public final SAX_DashBoardActivity activity;
    public final AlertDialog dialog;

    public RateLaterClick(SAX_DashBoardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

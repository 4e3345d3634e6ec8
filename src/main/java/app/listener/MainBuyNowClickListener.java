/*
 * Button handler for SAX_MainActivity that dismisses its dialog and then starts the "buy_now"
 * purchase through the activity's billing object.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_MainActivity;

public class MainBuyNowClickListener implements View.OnClickListener {

    public final SAX_MainActivity activity;
    public final AlertDialog dialog;

    public MainBuyNowClickListener(final SAX_MainActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        // The dialog is dismissed before the purchase starts, so it is already closed when the
        // billing flow begins.
        activity.billing.launchPurchase(activity, "buy_now");
    }

}

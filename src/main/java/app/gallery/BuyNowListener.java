/*
 * Closes the dialog, then starts the "buy_now" purchase through the fragment's billing object.
 */
package app.gallery;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class BuyNowListener implements View.OnClickListener {

    public final SettingsFragment fragment;
    public final AlertDialog dialog;

    public BuyNowListener(SettingsFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The fragment's context is cast to Activity, so it must hold one.
        fragment.billing.launchPurchase((Activity) fragment.context, "buy_now");
    }
}

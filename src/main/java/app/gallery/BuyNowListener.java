package app.gallery;

import android.app.Activity;
import android.view.View;

import b.b.k.i_2;

public class BuyNowListener implements View.OnClickListener {

    public final SettingsFragment fragment;
    public final i_2 dialog;

    public BuyNowListener(SettingsFragment fragment, i_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The fragment's context must be an Activity, or this cast throws ClassCastException.
        fragment.adManager.showAd((Activity) fragment.context, "buy_now");
    }
}

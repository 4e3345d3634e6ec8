/*
 * Click handler for the main activity's switch. It reads the switch's state after the click,
 * stores it through AppSettings, applies it with SAX_MainActivity.applySwitchState, then hides the
 * given layout when the switch is on and shows it when the switch is off.
 */
package app.listener;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_MainActivity;

public class MainSwitchClickListener implements View.OnClickListener {
    public final SAX_MainActivity activity;
    public final SwitchCompat switchView;
    public final LinearLayout layout;

    public MainSwitchClickListener(SAX_MainActivity activity, SwitchCompat switchView, LinearLayout layout) {
        this.activity = activity;
        this.switchView = switchView;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // SwitchCompat toggles itself before calling its click listener, so isChecked already
        // reports the new state here.
        if (this.switchView.isChecked()) {
            AppSettings.getInstance(activity.getApplicationContext()).setSwitchChecked(true);
            SAX_MainActivity.applySwitchState(activity, true);
            this.layout.setVisibility(View.GONE);
        } else {
            AppSettings.getInstance(activity.getApplicationContext()).setSwitchChecked(false);
            SAX_MainActivity.applySwitchState(activity, false);
            this.layout.setVisibility(View.VISIBLE);
        }
    }
}

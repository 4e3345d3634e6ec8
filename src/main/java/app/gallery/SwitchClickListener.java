package app.gallery;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.settings.AppSettings;

public class SwitchClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final LinearLayout detailsLayout;
    public final SwitchCompat switchView;

    public SwitchClickListener(SettingsFragment settingsFragment, SwitchCompat switchView, LinearLayout detailsLayout) {
        this.fragment = settingsFragment;
        this.switchView = switchView;
        this.detailsLayout = detailsLayout;
    }

    /**
     * When checked, it saves true and hides the details layout. When unchecked, it saves false and
     * shows the layout. updateSettings always runs after
     * the value is saved.
     */
    @Override
    public void onClick(View view) {
        if (this.switchView.isChecked()) {
            AppSettings.getInstance(fragment.context).setSwitchChecked(true);
            this.fragment.updateSettings();
            this.detailsLayout.setVisibility(View.GONE);
            return;
        }
        AppSettings.getInstance(fragment.context).setSwitchChecked(false);
        this.fragment.updateSettings();
        this.detailsLayout.setVisibility(View.VISIBLE);
    }
}

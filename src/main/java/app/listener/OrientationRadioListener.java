/*
 * Applies the screen orientation picked in a settings radio dialog. The text of the checked button
 * sets the preference summary and the orientation code stored through AppSettings, and the dialog
 * then closes.
 */
package app.listener;

import android.annotation.SuppressLint;
import android.preference.Preference;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.MaterialDialog;

import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_SettingsActivity;

public class OrientationRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SAX_SettingsActivity.SettingsFragment settingsFragment;
    public final Preference preference;
    public final MaterialDialog dialog;

    public OrientationRadioListener(final SAX_SettingsActivity.SettingsFragment settingsFragment, final Preference preference, final MaterialDialog dialog) {
        this.settingsFragment = settingsFragment;
        this.preference = preference;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final RadioButton rb = radioGroup.findViewById(checkedId);
        // checkedId -1 means the group was cleared; nothing is stored then, but the dialog still
        // closes.
        if ((rb != null) && (checkedId > -1)) {
            Log.e("rb.getText() ", " : " + rb.getText());
            // Matching is by button text, ignoring case: "Sensor" stores 0 and "Landscape" stores
            // 1. Any other text is treated as Portrait and stores 2.
            if (rb.getText().toString().equalsIgnoreCase("Sensor")) {
                preference.setSummary("Sensor");
                AppSettings.getInstance(settingsFragment.getActivity()).setOrientation(0);
            } else if (rb.getText().toString().equalsIgnoreCase("Landscape")) {
                preference.setSummary("Landscape");
                AppSettings.getInstance(settingsFragment.getActivity()).setOrientation(1);
            } else {
                preference.setSummary("Portrait");
                AppSettings.getInstance(settingsFragment.getActivity()).setOrientation(2);
            }
        }
        // Dismissing on every change means a single tap both saves the choice and closes the
        // dialog.
        dialog.dismiss();
    }

}

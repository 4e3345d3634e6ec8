/*
 * Stores the startup resume choice picked in a settings radio dialog. The checked button's text
 * sets the preference summary and the code passed to AppSettings.setResumeOption, and the dialog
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

public class StartupPromptRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SAX_SettingsActivity.SettingsFragment settingsFragment;
    public final Preference preference;
    public final MaterialDialog dialog;

    public StartupPromptRadioListener(final SAX_SettingsActivity.SettingsFragment settingsFragment, final Preference preference, final MaterialDialog dialog) {
        this.settingsFragment = settingsFragment;
        this.preference = preference;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final RadioButton rb = radioGroup.findViewById(checkedId);
        // A checkedId of -1 means no button is checked; nothing is saved then, but the dialog is
        // still dismissed.
        if ((rb != null) && (checkedId > -1)) {
            Log.e("rbsumdfe ", " : " + rb.getText());
            // Text is compared ignoring case: "Yes" stores 0 and "No" stores 1. Any other text
            // falls through to "Ask at Startup" and stores 2.
            if (rb.getText().toString().equalsIgnoreCase("Yes")) {
                preference.setSummary("Yes");
                AppSettings.getInstance(settingsFragment.getActivity()).setResumeOption(0);
            } else if (rb.getText().toString().equalsIgnoreCase("No")) {
                preference.setSummary("No");
                AppSettings.getInstance(settingsFragment.getActivity()).setResumeOption(1);
            } else {
                preference.setSummary("Ask at Startup");
                AppSettings.getInstance(settingsFragment.getActivity()).setResumeOption(2);
            }
        }
        // Dismissing on every change turns one tap into both saving the choice and closing the
        // dialog.
        dialog.dismiss();
    }

}

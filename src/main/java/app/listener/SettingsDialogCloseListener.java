/*
 * Closes the MaterialDialog it was built with when the attached view is clicked. The settings
 * fragment passed to the constructor is not kept.
 */
package app.listener;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_SettingsActivity;

public class SettingsDialogCloseListener implements View.OnClickListener {

    public final MaterialDialog dialog;

    public SettingsDialogCloseListener(final SAX_SettingsActivity.SettingsFragment settingsFragment, final MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }

}

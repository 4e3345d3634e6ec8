package app.listener;

import android.view.View;

import c.a.a.g_2;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_SettingsActivity;

/**
 * Close button handler; the settings fragment argument is accepted but not kept, only the dialog
 * is.
 */
public class SettingsDialogCloseListener implements View.OnClickListener {

    public final g_2 dialog;

    public SettingsDialogCloseListener(final SAX_SettingsActivity.SettingsFragment settingsFragment, final g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }

}

package app.gallery;

import android.view.View;

import b.b.k.i_2;

/**
 * Closes the given dialog on any click; the fragment argument is not stored.
 */
public class CloseDialogListener implements View.OnClickListener {

    public final i_2 dialog;

    public CloseDialogListener(SettingsFragment fragment, i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Click handler that only dismisses the dialog it was given; the fragment argument is not stored.
 */
package app.gallery;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class CloseDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CloseDialogListener(SettingsFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

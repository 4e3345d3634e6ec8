/*
 * Click handler that dismisses the AlertDialog given to its constructor each time the view it is
 * attached to is clicked.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class CloseButtonListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseButtonListener(FolderAdapter host, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

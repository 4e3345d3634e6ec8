package app.adapter;

import android.view.View;

public class CloseButtonListener implements View.OnClickListener {
    public final b.b.k.i_2 dialog;

    /**
     * The host argument is accepted but not stored. Only the dialog is used.
     */
    public CloseButtonListener(FolderAdapter host, b.b.k.i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

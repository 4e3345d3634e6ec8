package app.adapter;

import android.view.View;

public class DismissButtonListener implements View.OnClickListener {
    public final b.b.k.i_2 dialog;

    /**
     * The host argument is accepted but not stored. Only the dialog is used.
     */
    public DismissButtonListener(FolderAdapter host, b.b.k.i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

/*
 * Dialog button handler that finishes the FolderAdapter's action mode when any button of the
 * dialog is pressed, whatever its index.
 */
package app.adapter;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final FolderAdapter host;

    public DismissClickListener(FolderAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.actionMode.finish();
    }
}

package app.adapter;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final FolderAdapter host;

    public DismissListener(FolderAdapter host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // actionMode may be null on dismiss, so finish() runs only when it is set.
        if (this.host.actionMode != null) {
            this.host.actionMode.finish();
        }
    }
}

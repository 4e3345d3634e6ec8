/*
 * Closes the dashboard activity's exitDialog on click. The field is read at click time, so it must
 * be assigned by then.
 */
package app.listener;

import android.view.View;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

public class DashboardDismissClick implements View.OnClickListener {
    public final SAX_DashBoardActivity activity;

    public DashboardDismissClick(SAX_DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitDialog.dismiss();
    }
}

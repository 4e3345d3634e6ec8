/*
 * Moves from one dashboard dialog to the next: exitDialog is dismissed and then thankDialog is
 * shown, both read from the activity at click time.
 */
package app.listener;

import android.view.View;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

public class DashboardRetryClick implements View.OnClickListener {
    public final SAX_DashBoardActivity activity;

    public DashboardRetryClick(SAX_DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitDialog.dismiss();
        this.activity.thankDialog.show();
    }
}

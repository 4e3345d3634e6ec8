package app.listener;

import android.view.View;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

public class DashboardDismissClick implements View.OnClickListener {
    public final SAX_DashBoardActivity activity;

    public DashboardDismissClick(SAX_DashBoardActivity sAX_DashBoardActivity) {
        this.activity = sAX_DashBoardActivity;
    }

    /**
     * Only closes the exit dialog; unlike the retry button, no thank-you dialog follows.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.exitDialog.dismiss();
    }
}

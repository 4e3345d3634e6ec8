/*
 * Dismisses thankDialog and then calls finishAffinity, which finishes this activity and those
 * below it in the task that share its affinity.
 */
package app.listener;

import android.view.View;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

public class ExitClick implements View.OnClickListener {
    public final SAX_DashBoardActivity activity;

    public ExitClick(SAX_DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.thankDialog.dismiss();
        this.activity.finishAffinity();
    }
}

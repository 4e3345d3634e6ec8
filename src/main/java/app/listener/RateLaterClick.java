package app.listener;

import android.view.View;

import b.b.k.i_2;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

public class RateLaterClick implements View.OnClickListener {
    public final SAX_DashBoardActivity activity;
    public final i_2 dialog;

    public RateLaterClick(SAX_DashBoardActivity sAX_DashBoardActivity, i_2 dialog) {
        this.activity = sAX_DashBoardActivity;
        this.dialog = dialog;
    }

    /**
     * Only dismisses the rating dialog; the stored dashboard activity is not used here.
     */
    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

package app.listener;

import com.google.android.gms.ads.AdListener;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

/**
 * Dashboard's AdListener subclass; its only override, onAdFailedToLoad(int), has an empty body.
 */
public class DashboardAdListener extends AdListener {
    public final SAX_DashBoardActivity activity;

    public DashboardAdListener(SAX_DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}

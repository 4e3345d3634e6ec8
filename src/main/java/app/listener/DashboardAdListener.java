package app.listener;

import c.g.b.d.a.b_2;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

/**
 * Dashboard's b_2 subclass; its only override, e(int), has an empty body.
 */
public class DashboardAdListener extends b_2 {
    public final SAX_DashBoardActivity activity;

    public DashboardAdListener(SAX_DashBoardActivity sAX_DashBoardActivity) {
        this.activity = sAX_DashBoardActivity;
    }

    @Override
    public void e(int i2) {
    }
}

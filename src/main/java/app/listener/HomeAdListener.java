package app.listener;

import c.g.b.d.a.b_2;

import galrito.videoplayerallformat.xxvideoplayer.activity.HomeActivity;

/**
 * Home screen's b_2 subclass; its only override, e(int), is empty.
 */
public class HomeAdListener extends b_2 {
    public final HomeActivity activity;

    public HomeAdListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // c.g.b.d.a.b_2
    public void e(int i2) {
    }
}

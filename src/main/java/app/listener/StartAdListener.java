package app.listener;

import c.g.b.d.a.b_2;

import galrito.videoplayerallformat.xxvideoplayer.activity.StartActivity;

/**
 * Start screen's b_2 subclass; its only override, e(int), has an empty body.
 */
public class StartAdListener extends b_2 {
    public final StartActivity activity;

    public StartAdListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override // c.g.b.d.a.b_2
    public void e(int i2) {
    }
}

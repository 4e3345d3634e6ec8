package app.listener;

import c.g.b.d.a.b_2;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_TimelineListActivity;

/**
 * Both overrides, e(int) and h(), have empty bodies, so the timeline screen reacts to neither.
 */
public class TimelineAdListener extends b_2 {
    public final SAX_TimelineListActivity activity;

    public TimelineAdListener(SAX_TimelineListActivity sAX_TimelineListActivity) {
        this.activity = sAX_TimelineListActivity;
    }

    @Override // c.g.b.d.a.b_2
    public void e(int i2) {
    }

    @Override // c.g.b.d.a.b_2
    public void h() {
    }
}

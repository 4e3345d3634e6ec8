package app.listener;

import c.g.b.d.a.o.a_2;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

/**
 * Subclass whose only override, a(), is empty; the activity is stored but unused.
 */
public class VideoPlayerAdListener extends a_2 {

    public final SAX_VideoPlayerActivity activity;

    public VideoPlayerAdListener(final SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

}

package app.listener;

import com.google.android.gms.ads.VideoController;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

/**
 * Subclass whose only override, onVideoEnd(), is empty; the activity is stored but unused.
 */
public class VideoPlayerAdListener extends VideoController.VideoLifecycleCallbacks {

    public final SAX_VideoPlayerActivity activity;

    public VideoPlayerAdListener(final SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
    }

}

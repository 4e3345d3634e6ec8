package app.listener;

import com.google.android.gms.ads.AdListener;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_TimelineListActivity;

/**
 * Both overrides, onAdFailedToLoad(int) and onAdLoaded(), have empty bodies, so the timeline
 * screen reacts to neither.
 */
public class TimelineAdListener extends AdListener {
    public final SAX_TimelineListActivity activity;

    public TimelineAdListener(SAX_TimelineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
    }
}

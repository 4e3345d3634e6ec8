package app.listener;

import com.google.android.gms.ads.AdListener;

import galrito.videoplayerallformat.xxvideoplayer.activity.StartActivity;

/**
 * Start screen's AdListener subclass; its only override, onAdFailedToLoad(int), has an empty body.
 */
public class StartAdListener extends AdListener {
    public final StartActivity activity;

    public StartAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}

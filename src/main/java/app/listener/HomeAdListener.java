package app.listener;

import com.google.android.gms.ads.AdListener;

import galrito.videoplayerallformat.xxvideoplayer.activity.HomeActivity;

/**
 * Home screen's AdListener subclass; its only override, onAdFailedToLoad(int), is empty.
 */
public class HomeAdListener extends AdListener {
    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}

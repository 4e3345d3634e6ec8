/*
 * Blocks its own thread for 5000 ms, then asks ActivityHelper on the UI thread to show an ad. When
 * the ad reports closed, the splash hides its progress bar, starts StartActivity and finishes. The
 * runnable must run on a background thread.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.helper.ActivityHelper;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_SplashScreenActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.StartActivity;

public class SplashScreenDelayRunnable implements Runnable {

    public final SAX_SplashScreenActivity activity;

    public SplashScreenDelayRunnable(final SAX_SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // This sleep blocks the calling thread; running it on the UI thread would freeze the
            // splash screen for five seconds.
            Thread.sleep(5000);
            // The ad and the views must be handled on the UI thread, so the work is posted there
            // after the wait.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ActivityHelper.showAd(activity, new ActivityHelper.AdCloseListener() {

                        @Override
                        public void onAdClosed() {
                            // StartActivity opens and the splash finishes only after ActivityHelper
                            // reports that showing the ad is done.
                            activity.progressBar.setVisibility(View.GONE);
                            final Intent intent = new Intent(activity, StartActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }

                    });
                }

            });
        } catch (final InterruptedException e) {
            // An interrupt during the wait is only logged, so neither the ad nor StartActivity is
            // reached.
            e.printStackTrace();
        }
    }

}

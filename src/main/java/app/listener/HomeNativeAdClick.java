/*
 * Call-to-action click handler that HomeNativeAdLoader attaches; its only effect is one
 * error-level log line tagged TAG.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import galrito.videoplayerallformat.xxvideoplayer.activity.HomeActivity;

public class HomeNativeAdClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeNativeAdClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.e("TAG", "onClick: Native");
    }
}

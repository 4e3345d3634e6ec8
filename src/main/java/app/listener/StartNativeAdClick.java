/*
 * Call-to-action click listener tied to StartActivity; a click only writes one error-level log
 * line tagged TAG.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import galrito.videoplayerallformat.xxvideoplayer.activity.StartActivity;

public class StartNativeAdClick implements View.OnClickListener {
    public final StartActivity activity;

    public StartNativeAdClick(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.e("TAG", "onClick: Native");
    }
}

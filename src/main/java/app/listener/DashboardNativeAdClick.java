/*
 * Click handler that DashboardNativeAdLoader attaches to the native ad's call-to-action button;
 * its only effect is one error-level log line tagged TAG.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

public class DashboardNativeAdClick implements View.OnClickListener {
    public final SAX_DashBoardActivity activity;

    public DashboardNativeAdClick(SAX_DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.e("TAG", "onClick: Native");
    }
}

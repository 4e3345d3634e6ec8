/*
 * Takes each native ad loaded for the home screen, keeps it in the activity's nativeAd field and
 * shows it in the activity's ad_layout4 container. It inflates the view from ad_unified_big and
 * registers its asset views. Each asset is filled or hidden by what the ad supplies, then the ad
 * is bound and the container's old contents are replaced.
 */
package app.listener;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.HomeActivity;

public class HomeNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HomeActivity activity;

    public HomeNativeAdLoader(HomeActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // destroy() is called on the previously held ad before the field is overwritten, because
        // after that line the old reference is gone.
        UnifiedNativeAd previousAd = this.activity.nativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;
        // The container is searched on the whole activity, so ad_layout4 must be in its content
        // view by the time an ad loads.
        FrameLayout frameLayout = this.activity.findViewById(R.id.ad_layout4);
        // Inflating without a parent drops the root's layout_ attributes; FrameLayout gives
        // default params on addView.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified_big, null);
        // Each asset view is registered here before the getter calls below, which return exactly
        // what is set in these lines.
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        // The headline is always set. The body and the button are hidden when their source is
        // null, and the icon is hidden when getIcon() is null.
        if (unifiedNativeAd.getBody() == null) {
            // Hidden with INVISIBLE so the body still takes space, whereas a missing icon uses
            // GONE.
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            // Only a visible button gets the click listener.
            unifiedNativeAdView.getCallToActionView().setOnClickListener(new HomeNativeAdClick(this.activity));
        }
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Exceptions from binding are only printed; the view is added to the container either way.
        try {
            unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
        // The logged height comes from the last layout pass, since the new child has not been laid
        // out yet.
        Log.e("Frameheight", "" + frameLayout.getHeight());
    }
}

/*
 * Shows the start screen and loads one native ad into it. onCreate wires the Start button to
 * HomeActivity and starts an AdLoader that hands each loaded ad back to this activity through
 * onUnifiedNativeAdLoaded, while StartAdListener receives the loader's ad events. Each newly
 * loaded ad destroys and replaces the previous one and is placed alone in the start_ad_layout
 * frame.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.listener.StartAdListener;
import app.listener.StartNativeAdClick;
import app.listener.ThemedActivity;

import galrito.videoplayerallformat.xxvideoplayer.R;

/**
 * First real screen: a Start button to HomeActivity and a native-ad slot. There is no separate
 * loader class for this screen, so the activity itself receives the loaded ad.
 */
public class StartActivity extends ThemedActivity implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * The ad currently on screen, kept so it can be destroyed when the next one arrives; null
     * until the first ad loads.
     */
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_start).setOnClickListener(v -> startActivity(new Intent(this, HomeActivity.class)));
        new AdLoader.Builder(this, "YOUR_AD_UNIT_ID")
                .forUnifiedNativeAd(this)
                .withAdListener(new StartAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroying the previous ad before the reference is overwritten releases it; on the first
        // load there is nothing to destroy.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = findViewById(R.id.start_ad_layout);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_big, null);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // The call-to-action view is registered with the ad view first, so getCallToActionView
        // returns it here and StartNativeAdClick can be attached to it.
        adView.getCallToActionView().setOnClickListener(new StartNativeAdClick(this));
        adView.setNativeAd(unifiedNativeAd);
        // Clearing the frame first keeps a single ad view in it when ads load more than once.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        frameLayout.setVisibility(View.VISIBLE);
    }
}

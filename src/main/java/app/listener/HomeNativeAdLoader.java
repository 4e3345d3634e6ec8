package app.listener;

import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import c.g.b.d.a.r.i_2;
import c.g.b.d.g.a.p3;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.HomeActivity;

/**
 * Puts each newly loaded native ad into the home screen's ad_layout4 frame, replacing the one
 * shown before.
 */
public class HomeNativeAdLoader implements i_2.a_2 {
    public final HomeActivity activity;

    public HomeNativeAdLoader(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override 
    public void c(i_2 unifiedNativeAd) {
        // a() is called on the previously held ad before the field is overwritten, because after
        // that line the old reference is gone.
        i_2 unifiedNativeAd2 = this.activity.nativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.a();
        }
        HomeActivity homeActivity = this.activity;
        homeActivity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = (FrameLayout) homeActivity.findViewById(R.id.ad_layout4);
        // The view is inflated with no parent so it can be added to the frame below; a fresh view
        // is built for every ad.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified_big, null);
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.e());
        // The headline is always set. The body and the button are hidden when their source is
        // null, and the icon is hidden when c_4 is null.
        if (unifiedNativeAd.c() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(4);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(0);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.c());
        }
        if (unifiedNativeAd.d() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(4);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(0);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.d());
            unifiedNativeAdView.getCallToActionView().setOnClickListener(new HomeNativeAdClick(this.activity));
        }
        if (((p3) unifiedNativeAd).c_4 == null) {
            unifiedNativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(((p3) unifiedNativeAd).c_4.b);
            unifiedNativeAdView.getIconView().setVisibility(0);
        }
        // A failure while binding is only logged; the view still replaces the frame's contents
        // below.
        try {
            unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the frame first keeps exactly one ad view in it across repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
        // No layout pass has run since addView, so the logged height is the frame's previous one.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(frameLayout.getHeight());
        Log.e("Frameheight", sb.toString());
    }
}

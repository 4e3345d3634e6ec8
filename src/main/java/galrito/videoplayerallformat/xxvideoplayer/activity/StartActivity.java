package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import c.g.b.d.a.c_2;
import c.g.b.d.a.d_2;
import c.g.b.d.a.r.i_2;
import c.g.b.d.g.a.kc2;
import c.g.b.d.g.a.oc2;
import c.g.b.d.g.a.pb2;
import c.g.b.d.g.a.s9;
import c.g.b.d.g.a.vc2;
import c.g.b.d.g.a.w3;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.listener.StartAdListener;
import app.listener.StartNativeAdClick;
import app.listener.ThemedActivity;

import galrito.videoplayerallformat.xxvideoplayer.R;

/**
 * First real screen: a Start button to HomeActivity and a native-ad slot. There is no separate
 * loader class for this screen, so the activity itself receives the loaded ad.
 */
public class StartActivity extends ThemedActivity implements i_2.a_2 {
    public i_2 nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_start).setOnClickListener(v -> startActivity(new Intent(this, HomeActivity.class)));
        vc2 adLoaderService = (vc2) new kc2(oc2.j.b, this, "YOUR_AD_UNIT_ID", new s9()).b(this, false);
        try {
            adLoaderService.N3(new w3(this));
            adLoaderService.U1(new pb2(new StartAdListener(this)));
            new c_2(this, adLoaderService.j6()).a(new d_2.a_2().b());
        } catch (RemoteException e) {
            c.g.b.d.g.a.b_2.B3("Failed to load native ad", e);
        }
    }

    @Override
    public void c(i_2 unifiedNativeAd) {
        if (nativeAd != null) {
            nativeAd.a();
        }
        nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = findViewById(R.id.start_ad_layout);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_big, null);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.getCallToActionView().setOnClickListener(new StartNativeAdClick(this));
        adView.setNativeAd(unifiedNativeAd);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        frameLayout.setVisibility(View.VISIBLE);
    }
}

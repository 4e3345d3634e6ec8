/*
 * Shows the home screen, whose three buttons each start one activity: the video dashboard, the
 * equalizer screen and the photo chooser. After the buttons are wired, it starts loading one
 * native ad. The loaded ad goes to HomeNativeAdLoader and the load events go to HomeAdListener;
 * both are built around this activity.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.listener.HomeAdListener;
import app.listener.HomeNativeAdLoader;
import app.listener.ThemedActivity;

import galrito.videoplayerallformat.xxvideoplayer.R;

/**
 * Home screen: the native ad in ad_layout4 (HomeNativeAdLoader) and buttons to the video player
 * dashboard, the equalizer and the photo chooser.
 */
public class HomeActivity extends ThemedActivity {
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_video_player).setOnClickListener(v -> startActivity(new Intent(this, SAX_DashBoardActivity.class)));
        findViewById(R.id.btn_equalizer).setOnClickListener(v -> startActivity(new Intent(this, SAX_MainActivity.class)));
        findViewById(R.id.btn_choose_photo).setOnClickListener(v -> startActivity(new Intent(this, SAX_ChooseActivity.class)));
        // The request goes out only after setContentView and the button listeners, so the ad
        // callbacks find the layout already in place.
        new AdLoader.Builder(this, "YOUR_AD_UNIT_ID")
                .forUnifiedNativeAd(new HomeNativeAdLoader(this))
                .withAdListener(new HomeAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}

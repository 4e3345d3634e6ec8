package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import c.g.b.d.a.c_2;
import c.g.b.d.a.d_2;
import c.g.b.d.a.r.i_2;
import c.g.b.d.g.a.kc2;
import c.g.b.d.g.a.oc2;
import c.g.b.d.g.a.pb2;
import c.g.b.d.g.a.s9;
import c.g.b.d.g.a.vc2;
import c.g.b.d.g.a.w3;

import app.listener.HomeAdListener;
import app.listener.HomeNativeAdLoader;
import app.listener.ThemedActivity;

import galrito.videoplayerallformat.xxvideoplayer.R;

/**
 * Home screen: the native ad in ad_layout4 (HomeNativeAdLoader) and buttons to the video player
 * dashboard, the equalizer and the photo chooser.
 */
public class HomeActivity extends ThemedActivity {
    public i_2 nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_video_player).setOnClickListener(v -> startActivity(new Intent(this, SAX_DashBoardActivity.class)));
        findViewById(R.id.btn_equalizer).setOnClickListener(v -> startActivity(new Intent(this, SAX_MainActivity.class)));
        findViewById(R.id.btn_choose_photo).setOnClickListener(v -> startActivity(new Intent(this, SAX_ChooseActivity.class)));
        vc2 adLoaderService = (vc2) new kc2(oc2.j.b, this, "YOUR_AD_UNIT_ID", new s9()).b(this, false);
        try {
            adLoaderService.N3(new w3(new HomeNativeAdLoader(this)));
            adLoaderService.U1(new pb2(new HomeAdListener(this)));
            new c_2(this, adLoaderService.j6()).a(new d_2.a_2().b());
        } catch (RemoteException e) {
            c.g.b.d.g.a.b_2.B3("Failed to load native ad", e);
        }
    }
}

/*
 * Plays one of ten bundled raw videos in a VideoView, chosen by the integer extra "Cardcolor" used
 * as an index into videoIds, and may load a banner. Listeners show a toast on errors, jump to 100
 * ms once prepared and rewind to the start on completion. Back press goes through the ad helper
 * before pausing and finishing.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import app.ads.BannerAds;
import app.listener.ThemedActivity;

import app.helper.ActivityHelper;

import galrito.videoplayerallformat.xxvideoplayer.R;

@TargetApi(11)
public class SAX_RandomVideoPlayerActivity extends ThemedActivity {


    public VideoView videoView;
    public ImageView screenImage ;
    /**
     * Indices 0 to 9 map to video1 through video10; the caller must pass a value in that range or
     * the lookup below throws ArrayIndexOutOfBoundsException.
     */
    public  int[] videoIds = {R.raw.video1,R.raw.video2,R.raw.video3,R.raw.video4,R.raw.video5,R.raw.video6,R.raw.video7,R.raw.video8,R.raw.video9,R.raw.video10};

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_activity_randomvideoplay);

        Intent intent = getIntent();
        // A missing extra defaults to 0, which selects video1.
        int videoIndex =  intent.getIntExtra("Cardcolor", 0);

        videoView = findViewById(R.id.videoView);
        Uri uri = Uri
                .parse("android.resource://" + getPackageName() + "/" + videoIds[videoIndex]);
        videoView.setVideoURI(uri);
        videoView.start();
        // VideoView holds a seek made before preparation and applies it once the media is
        // prepared.
        videoView.seekTo(100);

        screenImage = findViewById(R.id.ivScreen);



        //ads
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("block_ads", true))
        {
            // The banner loads when the block_ads preference is true, which is also the result
            // when the key was never written.
            BannerAds.loadBanner(this, (FrameLayout)findViewById(R.id.framefbnativeBanner));
        }


        if (videoView == null) {
            Toast.makeText(this, "Can't open this media file..", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            videoView.setOnErrorListener
                    (new MediaPlayer.OnErrorListener() {
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            Toast.makeText(getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
                            // Returning true marks the error as handled, so the completion
                            // listener is not called afterwards.
                            return true;
                        }
                    });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {

                    videoView.seekTo(100);

                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {


                    // Rewinds to the start without calling start, so the view stays paused on the
                    // opening frame.
                    videoView.seekTo(0);


                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        ActivityHelper.showAd(this, new ActivityHelper.AdCloseListener() {
            @Override
            public void onAdClosed() {
                // Pausing and finishing wait for the ad callback, so playback goes on until then.
                videoView.pause();
                finish();
            }
        });
    }

}

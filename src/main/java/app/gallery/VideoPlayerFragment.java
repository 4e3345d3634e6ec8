package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.layouts.VideoViewpagerBinding;
import app.media.MediaType;
import app.model.MediaItem2;

import galrito.videoplayerallformat.xxvideoplayer.activity.Whatsapp_VideoViewActivity;

import java.util.ArrayList;

public class VideoPlayerFragment extends ThemeFragment {


    /**
     * This list is static and shared. Every newInstance call replaces it for all existing
     * instances.
     */
    public static ArrayList<MediaItem2> mediaList = new ArrayList<>();
    public VideoViewpagerBinding binding;

    @Override
    public View R(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = VideoViewpagerBinding.inflate(layoutInflater, viewGroup, false);
        Log.e("playposition", "" + Whatsapp_VideoViewActivity.currentPosition);
        return this.binding.d;
    }

    @Override
    public void U() {
        this.F = true;
    }

    @Override
    public void c0() {
        // Playback stops here. h0 sets the path and starts it again.
        this.binding.videoView.stopPlayback();
        this.F = true;
    }

    @Override
    public void h0() {

        Log.e("playpositiononResume", "" + Whatsapp_VideoViewActivity.currentPosition);
        // The position comes from Whatsapp_VideoViewActivity.currentPosition and must be a valid
        // index into mediaList, or get throws IndexOutOfBoundsException. A type matching the image
        // label, ignoring case, is shown as a picture; everything else goes to the video view.
        if (mediaList.get(Whatsapp_VideoViewActivity.currentPosition).type.equalsIgnoreCase(MediaType.IMAGE.label)) {

            this.binding.videoView.setVisibility(View.GONE);
            b.p.d.e_2 activity = h();
            c.e.a.b_2.c(activity).d(activity).j(mediaList.get(Whatsapp_VideoViewActivity.currentPosition).path)
                    .b(((c.e.a.q.e_2) new c.e.a.q.e_2().d().n(android.R.color.black)).i()).A(this.binding.imageView);
        } else {
            this.binding.imageView.setVisibility(View.GONE);
            this.binding.videoView.setVideoPath(mediaList.get(Whatsapp_VideoViewActivity.currentPosition).path);
            this.binding.videoView.start();
        }

        this.F = true;
    }

    /**
     * six is only logged. It does not pick the shown item.
     */
    public static VideoPlayerFragment newInstance(int six, ArrayList<MediaItem2> mediaList) {

        Log.e("VIdeoViewpaposition", "" + six);
        VideoPlayerFragment.mediaList = mediaList;
        return new VideoPlayerFragment();
    }

    @Override
    public void K(Context context) {
        super.K(context);
    }

    @Override
    public void N(Bundle bundle) {
        super.N(bundle);
    }

    @Override
    public void S() {

        i.b.a.c_2.b().g(this);

        super.S();
    }
}

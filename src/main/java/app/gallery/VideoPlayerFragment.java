/*
 * A pager page that displays one entry of a static media list. Image entries go to an ImageView
 * via Glide, and the rest are played in a VideoView. newInstance records the list in the static
 * mediaList field and stores the page's index in the arguments. Each page created this way
 * therefore reads the list from the most recent call. Playback is tied to the lifecycle: started
 * on resume, stopped on pause.
 */
package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import app.databinding.layouts.VideoViewpagerBinding;
import app.databinding.layouts.VideoViewpagerBindingBase;
import app.media.MediaType;
import app.data.StatusFile;

import galrito.videoplayerallformat.xxvideoplayer.activity.Whatsapp_VideoViewActivity;

import java.util.ArrayList;

public class VideoPlayerFragment extends ThemeFragment {


    /**
     * One list for the whole class; each newInstance call replaces it for existing pages as well
     * as the new one.
     */
    public static ArrayList<StatusFile> mediaList = new ArrayList<>();
    public VideoViewpagerBindingBase binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = VideoViewpagerBinding.inflate(layoutInflater, viewGroup, false);
        // Logs the activity's static currentPosition when the view is built; the view itself needs
        // no setup here.
        Log.e("playposition", "" + Whatsapp_VideoViewActivity.currentPosition);
        return this.binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Playback stops here. onResume sets the path and starts it again.
        this.binding.videoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {

        Log.e("playpositiononResume", "" + Whatsapp_VideoViewActivity.currentPosition);
        // The position is this page's own index into mediaList. A type matching the image
        // label, ignoring case, is shown as a picture; everything else goes to the video view.
        int position = getArguments().getInt("position");
        if (mediaList.get(position).type.equalsIgnoreCase(MediaType.IMAGE.label)) {

            this.binding.videoView.setVisibility(View.GONE);
            FragmentActivity activity = getActivity();
            // Loads the file at the item's path, center-cropped, with a black placeholder and no
            // animation.
            Glide.with(activity).load(mediaList.get(position).path)
                    .apply(new RequestOptions().centerCrop().placeholder(android.R.color.black).dontAnimate()).into(this.binding.imageView);
        } else {
            this.binding.imageView.setVisibility(View.GONE);
            // The VideoView is given the path again on each resume and begins playing right away.
            this.binding.videoView.setVideoPath(mediaList.get(position).path);
            this.binding.videoView.start();
        }

        super.onResume();
    }

    /**
     * position is the page's index: the item of mediaList the page shows.
     */
    public static VideoPlayerFragment newInstance(int position, ArrayList<StatusFile> mediaList) {

        Log.e("VIdeoViewpaposition", "" + position);
        VideoPlayerFragment.mediaList = mediaList;
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle arguments = new Bundle();
        // Only the index is stored in the bundle, which the framework keeps with the fragment; the
        // list lives in the static field.
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}

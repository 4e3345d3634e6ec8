/*
 * Shows one item of a shared media list as a full page: a picture through Glide, or a video in a
 * VideoView, depending on the item's type. newInstance stores the list in the static mediaList
 * field and puts the page index in the fragment's arguments. As a result, every page built this
 * way reads from the list passed in the latest call. Video starts in onResume and stops in
 * onPause, so a page only plays while it is resumed.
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

import app.databinding.layouts.SavedViewpagerBinding;
import app.databinding.layouts.SavedViewpagerBindingBase;
import app.media.MediaType;
import app.data.StatusFile;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_Whatsapp_StatusSavedActivity;

import java.util.ArrayList;

public class MediaPreviewFragment extends ThemeFragment {

    /**
     * Static and shared by all instances; newInstance overwrites it, so pages created earlier also
     * index into the newest list.
     */
    public static ArrayList<StatusFile> mediaList = new ArrayList<>();
    public SavedViewpagerBindingBase binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = SavedViewpagerBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Playback is stopped here, and onResume sets the path and starts it again.
        this.binding.videoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {

        Log.e("playpositiononResume", "" + SAX_Whatsapp_StatusSavedActivity.currentPosition);
        // The item is this page's own index in mediaList. Any type other than the image label,
        // compared ignoring case, is played as video.
        int position = getArguments().getInt("position");
        if (mediaList.get(position).type.equalsIgnoreCase(MediaType.IMAGE.label)) {

            this.binding.videoView.setVisibility(View.GONE);
            FragmentActivity activity = getActivity();
            // Glide center-crops the picture into imageView, shows black until it loads and skips
            // the fade-in animation.
            Glide.with(activity).load(mediaList.get(position).path)
                    .apply(new RequestOptions().centerCrop().placeholder(android.R.color.black).dontAnimate()).into(this.binding.imageView);
        } else {
            this.binding.imageView.setVisibility(View.GONE);
            // The item's path is handed to the VideoView, and playback begins as soon as the page
            // resumes.
            this.binding.videoView.setVideoPath(mediaList.get(position).path);
            this.binding.videoView.start();
        }

        super.onResume();
    }

    /**
     * position is the page's index: the item of mediaList the page shows.
     */
    public static MediaPreviewFragment newInstance(int position, ArrayList<StatusFile> mediaList) {

        Log.e("VIdeoViewpaposition", "" + position);
        MediaPreviewFragment.mediaList = mediaList;
        MediaPreviewFragment fragment = new MediaPreviewFragment();
        Bundle arguments = new Bundle();
        // Only the index goes into the arguments bundle, which the framework keeps with the
        // fragment; the list itself stays in the static field.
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

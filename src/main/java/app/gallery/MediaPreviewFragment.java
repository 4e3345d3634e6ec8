package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.layouts.SavedViewpagerBinding;
import app.media.MediaType;
import app.model.MediaItem2;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_Whatsapp_StatusSavedActivity;

import java.util.ArrayList;

public class MediaPreviewFragment extends ThemeFragment {

    /**
     * This list is static and shared by every instance. Each newInstance call replaces it for all
     * existing fragments too.
     */
    public static ArrayList<MediaItem2> mediaList = new ArrayList<>();
    public SavedViewpagerBinding binding;

    @Override
    public View R(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = SavedViewpagerBinding.inflate(layoutInflater, viewGroup, false);
        return binding.d;
    }

    @Override
    public void U() {
        this.F = true;
    }

    @Override
    public void c0() {
        // Playback is stopped here, and h0 sets the path and starts it again.
        this.binding.videoView.stopPlayback();
        this.F = true;
    }

    @Override
    public void h0() {

        Log.e("playpositiononResume", "" + SAX_Whatsapp_StatusSavedActivity.currentPosition);
        // The item comes from SAX_Whatsapp_StatusSavedActivity.currentPosition, not from this
        // fragment's own index. That position must be inside mediaList, or get throws
        // IndexOutOfBoundsException. Any type other than the image label, compared ignoring case,
        // is played as video.
        if (mediaList.get(SAX_Whatsapp_StatusSavedActivity.currentPosition).type.equalsIgnoreCase(MediaType.IMAGE.label)) {

            this.binding.videoView.setVisibility(View.GONE);
            b.p.d.e_2 activity = h();
            c.e.a.b_2.c(activity).d(activity).j(mediaList.get(SAX_Whatsapp_StatusSavedActivity.currentPosition).path)
                    .b(((c.e.a.q.e_2) new c.e.a.q.e_2().d().n(android.R.color.black)).i()).A(this.binding.imageView);
        } else {
            this.binding.imageView.setVisibility(View.GONE);
            this.binding.videoView.setVideoPath(mediaList.get(SAX_Whatsapp_StatusSavedActivity.currentPosition).path);
            this.binding.videoView.start();
        }

        this.F = true;
    }

    /**
     * six is only logged. It does not select the item shown.
     */
    public static MediaPreviewFragment newInstance(int six, ArrayList<MediaItem2> mediaList) {

        Log.e("VIdeoViewpaposition", "" + six);
        MediaPreviewFragment.mediaList = mediaList;
        return new MediaPreviewFragment();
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

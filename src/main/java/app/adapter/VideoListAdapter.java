/*
 * RecyclerView adapter for saved status files, both images and videos, built from the StatusFile
 * entries in its public items list. Each row inflates video_item, Glide loads the file at the
 * item's path into the thumbnail over a black placeholder, the play icon shows unless the item's
 * type matches MediaType.IMAGE, and the card gets a SavedItemClickListener. That listener casts
 * the context field to Activity to show an ad before opening the saved-status screen, so the
 * context passed in must be an Activity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.data.StatusFile;
import app.media.MediaType;

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * Callers fill this list directly; the RecyclerView only shows changes after a notify call on
     * this adapter, and getItemCount reads its size live.
     */
    public ArrayList<StatusFile> items = new ArrayList<>();

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always creates a VideoViewHolder, so other holder types stay unbound.
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            final StatusFile item = items.get(position);
            Glide.with(context)
                    .load(item.path)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(android.R.color.black)
                            .centerCrop())
                    .into(videoHolder.thumbnail);

            // The type is compared case-insensitively with the enum constant's toString: IMAGE
            // hides the play icon, any other type string shows it, and a null type throws
            // NullPointerException.
            if (item.type.equalsIgnoreCase(MediaType.IMAGE.toString())) {
                // Both branches set the visibility because holders are recycled: a holder that
                // last showed a video must have its icon hidden again for an image.
                videoHolder.playIcon.setVisibility(View.GONE);
            } else {
                videoHolder.playIcon.setVisibility(View.VISIBLE);
            }

            // A fresh listener is set on every bind, replacing the one left from the item this
            // recycled holder showed before.
            videoHolder.cardView.setOnClickListener(new SavedItemClickListener(this, item, position));

        }
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon;
        public RelativeLayout cardView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgStatus);
            playIcon = itemView.findViewById(R.id.imgPlay);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }
}

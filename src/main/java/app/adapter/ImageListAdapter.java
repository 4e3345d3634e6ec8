/*
 * RecyclerView adapter that shows image thumbnails for the StatusFile entries in its public items
 * list. Each row inflates image_item, Glide loads the file at the item's path into the thumbnail,
 * center-cropped over a black placeholder with no fade, and the card gets an
 * ImageItemClickListener holding this adapter, the item and its position. That listener reads the
 * context field to show an ad and start the viewer, so the context passed in must be an Activity.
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

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * Callers fill this list directly; the RecyclerView only shows changes after a notify call on
     * this adapter, and getItemCount reads its size live.
     */
    public ArrayList<StatusFile> items = new ArrayList<>();

    public ImageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always creates an ImageViewHolder, so other holder types stay unbound.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            final StatusFile item = items.get(position);
            Glide.with(context)
                    .load(item.path)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(android.R.color.black)
                            .dontAnimate())
                    .into(imageHolder.thumbnail);

            // A fresh listener is set on every bind, replacing the one left from the item this
            // recycled holder showed before.
            imageHolder.cardView.setOnClickListener(new ImageItemClickListener(this, item, position));


        }
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, badge;
        public RelativeLayout cardView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgStatus);
            badge = itemView.findViewById(R.id.imgBusiness);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }
}

/*
 * Binds the StatusFile list to image_item cards. Each bind loads the file's path into the
 * thumbnail with Glide, center-cropped over a black placeholder, and sets a click handler. A click
 * goes through ActivityHelper.showAd, so the viewer opens either at once or after the ad dialog is
 * dismissed, and it receives the item's path, a call tag and the adapter position. The list is
 * public and starts empty; callers fill it and must notify the adapter themselves.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.data.StatusFile;
import app.helper.ActivityHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.Whatsapp_VideoViewActivity;

import java.util.ArrayList;

/**
 * Shows the image statuses of list. Tapping a card opens the status viewer at that item once the
 * ad step is done.
 */
public class StatusImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an Activity, because the click handler casts it for showAd; an application context
     * would make that cast throw.
     */
    public Context context;

    /**
     * Filled from outside; getItemCount reads it directly.
     */
    public ArrayList<StatusFile> list = new ArrayList<>();

    public StatusImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder creates only StatusViewHolder, so this check always passes.
        if (holder instanceof StatusViewHolder) {
            StatusViewHolder statusHolder = (StatusViewHolder) holder;
            final StatusFile item = list.get(position);
            Glide.with(context)
                    .load(item.path)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(android.R.color.black))
                    .into(statusHolder.thumbnail);

            // A new listener is set on every bind so a recycled card carries its current item and
            // position.
            statusHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityHelper.showAd((Activity) context, new ActivityHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // The viewer pages the image statuses, so the position indexes the
                            // same list this adapter shows.
                            Intent intent = new Intent(context, Whatsapp_VideoViewActivity.class);
                            intent.putExtra("path", item.path);
                            intent.putExtra("call", "recent");
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public RelativeLayout cardView;

        public StatusViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must contain both ids, or the fields stay null and binding
            // fails.
            thumbnail = itemView.findViewById(R.id.imgStatus);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }
}

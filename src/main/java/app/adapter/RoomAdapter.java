/*
 * Chooses the view type from the list's content. A null entry becomes an ad row and every other
 * entry a room row. An ad row asks for its banner when its holder is created and has nothing to
 * bind. A room row shows its item and, when tapped, starts the random video player with the room's
 * index as the "Cardcolor" extra.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAds;
import app.data.model.RoomItem;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_RandomVideoPlayerActivity;

import java.util.ArrayList;

/**
 * Shows the rooms. A null entry is an ad slot row of its own; tapping a room plays its clip.
 */
public class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values returned by getItemViewType and tested in onCreateViewHolder.
     */
    public static final int TYPE_AD = 0;
    public static final int TYPE_ROOM = 1;

    public Context context;
    public ArrayList<RoomItem> rooms;

    public RoomAdapter(Context context, ArrayList<RoomItem> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For the list [room, null, room] the types are 1, 0, 1.
        return rooms.get(position) == null ? TYPE_AD : TYPE_ROOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            // The root of room_ad_item must be a CardView for this cast.
            CardView slot = (CardView) inflater.inflate(R.layout.room_ad_item, parent, false);
            // The slot stays empty unless a banner loads; "block_ads" true (the default) allows it.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("block_ads", true)) {
                // The banner is asked for once per holder, at creation. The card becomes visible
                // only when the ad has loaded.
                BannerAds.loadNativeBanner((Activity) context, slot, true);
            }
            return new AdViewHolder(slot);
        }
        return new RoomViewHolder(inflater.inflate(R.layout.room_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad slot rows have nothing to bind.
        if (holder instanceof RoomViewHolder) {
            RoomViewHolder roomHolder = (RoomViewHolder) holder;
            // Non-null here, because only non-null entries get a RoomViewHolder.
            final RoomItem room = rooms.get(position);
            roomHolder.image.setImageResource(room.image);
            roomHolder.name.setText(room.name);
            roomHolder.online.setText(room.online);
            roomHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player picks the clip from the room's index.
                    Intent intent = new Intent(context, SAX_RandomVideoPlayerActivity.class);
                    intent.putExtra("Cardcolor", room.index);
                    context.startActivity(intent);
                }
            });
        }
    }

    public class RoomViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name, online;

        public RoomViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.room_image);
            name = itemView.findViewById(R.id.room_name);
            online = itemView.findViewById(R.id.room_online);
        }
    }

    /**
     * Holds the ad card. Nothing is bound to it.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}

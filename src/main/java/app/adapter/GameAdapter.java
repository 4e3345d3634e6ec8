/*
 * Binds each GameItem to a game_item row: image resource, title and plays text. Every bind sets a
 * click listener that captures that row's item. A tap fires an ACTION_VIEW intent for the item's
 * url.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.game.GameItem;

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.util.ArrayList;

/**
 * Shows the game tiles: image, name and plays caption. Tapping a tile opens its address.
 */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
    public Context context;
    /**
     * Indexed by adapter position. getItemCount follows its size.
     */
    public ArrayList<GameItem> games;

    public GameAdapter(Context context, ArrayList<GameItem> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        // Final so the click listener keeps the item of this bind.
        final GameItem game = games.get(position);
        // game.image is used as a drawable resource id.
        holder.image.setImageResource(game.image);
        holder.name.setText(game.title);
        holder.plays.setText(game.plays);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an app that can show the address the tap does nothing.
                try {
                    // Uri.parse does not check the address. Any string goes into the intent as it
                    // is.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The holder finds its three views once, when it is created.
     */
    public class GameViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name, plays;

        public GameViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.game_image);
            name = itemView.findViewById(R.id.game_name);
            plays = itemView.findViewById(R.id.game_plays);
        }
    }
}

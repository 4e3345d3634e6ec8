package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.data.MediaItem2;
import app.util.AdUtils;

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.util.ArrayList;

/**
 * Shows image items from items. Tapping a card opens the image viewer for that item.
 */
public class ImageListAdapter extends RecyclerView.g_2<RecyclerView.d0> {
    public Context context;

    public ArrayList<MediaItem2> items = new ArrayList<>();

    public ImageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int c() {
        // items starts empty rather than null, so the count is 0 until data is added.
        return items.size();
    }

    @Override
    public RecyclerView.d0 l(ViewGroup parent, int viewType) {
        View view = AdUtils.inflate(parent, R.layout.image_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void k(RecyclerView.d0 holder, int position) {
        // l() always creates an ImageViewHolder, so any other holder type is left unbound.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder holder2 = (ImageViewHolder) holder;
            final MediaItem2 item = items.get(position);
            c.e.a.b_2.f(context)
                    .j(item.path)
                    .b(((c.e.a.q.e_2) new c.e.a.q.e_2()
                            .d()
                            .n(android.R.color.black))
                            .i())
                    .A(holder2.thumbnail);

            // A new listener is set on every bind so a recycled card carries its current item and
            // position.
            holder2.cardView.setOnClickListener(new ImageItemClickListener(this, item, position));


        }
    }


    public class ImageViewHolder extends RecyclerView.d0 {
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

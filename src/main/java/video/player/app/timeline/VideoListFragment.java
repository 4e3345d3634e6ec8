/*
 * Flattens Sorter's grouped videos into one rows list of titles and videos and shows it in a
 * RecyclerView with two row kinds. showGroups rebuilds rows and refreshes the adapter.
 * TimelineAdapter picks the row kind from each object's type and binds either a title or a video
 * with a Glide thumbnail. A tap on a video goes through openVideo, which finds the video's index
 * in the hosting SAX_TimelineListActivity's sortedItems before the ad step.
 */
package video.player.app.timeline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.helper.ActivityHelper;
import app.listener.VideoOpener;
import app.model.VideoItem;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_TimelineListActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The timeline: a title row per group, followed by that group's videos. A tapped video plays
 * through VideoOpener after the ad step.
 */
public class VideoListFragment extends Fragment {
    /**
     * View-type codes; getItemViewType chooses between them from each row's class.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Group titles (String) and videos (VideoItem) in display order.
     */
    public ArrayList<Object> rows = new ArrayList<>();
    public RecyclerView recyclerView;
    public TimelineAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_timeline, container, false);
        recyclerView = view.findViewById(R.id.rv_timeline);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is set each time the view is made; it holds no copy of the data and reads
        // the rows field directly.
        adapter = new TimelineAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Replaces the rows. It may run before the view exists; the adapter made later reads rows.
     */
    public void showGroups(LinkedHashMap<String, ArrayList<VideoItem>> groups) {
        // Each group becomes its title string followed by its videos: groups A with two videos and
        // B with one give five rows, with titles at 0 and 3.
        ArrayList<Object> newRows = new ArrayList<>();
        for (Map.Entry<String, ArrayList<VideoItem>> group : groups.entrySet()) {
            newRows.add(group.getKey());
            newRows.addAll(group.getValue());
        }
        // The field is swapped for a whole new list rather than edited in place, and the full list
        // is redrawn because any row's position may have shifted.
        rows = newRows;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The position handed to VideoOpener indexes the list it sends, the screen's sortedItems, so
     * it is looked up there by path.
     */
    public void openVideo(VideoItem item) {
        // Requires the hosting activity to be SAX_TimelineListActivity; the cast fails in any
        // other host.
        final SAX_TimelineListActivity activity = (SAX_TimelineListActivity) getActivity();
        // Stays 0 when no entry in sortedItems has the tapped path, so the first video's index is
        // then used.
        int position = 0;
        for (int i = 0; i < activity.sortedItems.size(); i++) {
            // Paths are compared with equals and the loop stops at the first match, so the
            // earliest entry wins when paths repeat.
            if (activity.sortedItems.get(i).path.equals(item.getPath())) {
                position = i;
                break;
            }
        }
        ActivityHelper.showAd(activity, new VideoOpener(activity, item, position));
    }

    public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Any row that is not a VideoItem, which means a group title string, is treated as a
            // title.
            return rows.get(position) instanceof VideoItem ? TYPE_VIDEO : TYPE_TITLE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_header_row, parent, false));
            }
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder class created in onCreateViewHolder decides the cast, which matches
            // getItemViewType's choice for this position.
            if (holder instanceof TitleHolder) {
                ((TitleHolder) holder).title.setText((String) rows.get(position));
                return;
            }
            final VideoItem item = (VideoItem) rows.get(position);
            VideoHolder videoHolder = (VideoHolder) holder;
            videoHolder.name.setText(item.getTitle());
            // Loading through the fragment ties the request to the fragment's lifecycle; the video
            // path is loaded directly and center-cropped into the thumbnail.
            Glide.with(VideoListFragment.this).load(item.getPath()).centerCrop().into(videoHolder.thumbnail);
            // The listener is replaced on every bind, so a recycled row opens the video it now
            // shows rather than an earlier one.
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideo(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_month);
        }
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;

        public VideoHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_thumb);
            name = itemView.findViewById(R.id.txt_name);
        }
    }
}

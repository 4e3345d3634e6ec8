/*
 * Bridges Sorter to SAX_TimelineListActivity: Sorter calls onGrouped on the main thread, and the
 * groups go straight to that activity's videoListFragment.
 */
package video.player.app.model;

import app.model.VideoItem;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_TimelineListActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Receives Sorter's groups and shows them in the timeline screen's fragment.
 */
public class SortCallback {
    public final SAX_TimelineListActivity activity;

    public SortCallback(SAX_TimelineListActivity activity) {
        this.activity = activity;
    }

    public void onGrouped(LinkedHashMap<String, ArrayList<VideoItem>> groups) {
        // The activity's videoListFragment must already be set when a grouping finishes, or this
        // call fails.
        this.activity.videoListFragment.showGroups(groups);
    }
}

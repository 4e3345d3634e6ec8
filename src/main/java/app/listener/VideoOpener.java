/*
 * Ad-close callback that launches SAX_VideoPlayerActivity for a timeline item, passing the
 * activity's whole sortedItems list and the chosen position as extras.
 */
package app.listener;

import android.content.Intent;

import app.helper.ActivityHelper;
import app.model.VideoItem;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_TimelineListActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

import java.io.Serializable;

public class VideoOpener implements ActivityHelper.AdCloseListener {

    public VideoOpener(SAX_TimelineListActivity activity, VideoItem videoItem, int position) {
        this.activity = activity;
        this.item = videoItem;
        this.position = position;
    }

    public final SAX_TimelineListActivity activity;

    public final VideoItem item;

    public final int position;

    @Override
    public void onAdClosed() {
        // Stores TRUE with the item's title as the key; the empty-string concatenation turns a
        // null title into the key "null".
        AppSettings.getInstance(activity).putBoolean(Boolean.TRUE, "" + this.item.getTitle());
        Intent intent = new Intent(this.activity, SAX_VideoPlayerActivity.class);
        // NEW_TASK combined with MULTIPLE_TASK starts the player in a new task each time instead
        // of bringing an existing one forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The cast throws at runtime if sortedItems is not actually Serializable.
        intent.putExtra("list", (Serializable) this.activity.sortedItems);
        intent.putExtra("position", this.position);
        this.activity.startActivity(intent);
    }
}

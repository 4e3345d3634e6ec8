/*
 * Sorts VideoItems by date with the newest first, splits them into groups titled by a GroupMode
 * pattern, and posts the result to the static callback on the main thread. The static listener and
 * callback are shared by all callers, so the latest assignment replaces any earlier one.
 */
package video.player.app.timeline;

import android.os.Handler;
import android.os.Looper;

import app.model.VideoItem;

import video.player.app.model.SortCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Groups timeline items under a title per period, newest first.
 */
public class Sorter {
    public static SortListener listener;
    public static SortCallback callback;

    /**
     * Groups right away, then hands the result to callback on the main thread. The hand-over runs
     * after the caller's current work, so the callback set right after this call is the one that
     * receives it.
     */
    public static void group(List<VideoItem> items, GroupMode mode) {
        // Sorting a copy leaves the caller's list in its original order.
        ArrayList<VideoItem> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<VideoItem>() {
            @Override
            public int compare(VideoItem item1, VideoItem item2) {
                // Comparing item2 to item1 puts later dates first, and Long.compareTo avoids the
                // overflow that subtracting two longs could give. Collections.sort is stable, so
                // items with equal dates keep their input order.
                return Long.valueOf(item2.getDate()).compareTo(item1.getDate());
            }
        });
        // Locale.getDefault decides the language of the month names in the titles.
        SimpleDateFormat format = new SimpleDateFormat(mode.pattern, Locale.getDefault());
        // Insertion order is kept, and since items arrive newest first, each group is created at
        // its newest item: items from two months list the later month's group first.
        final LinkedHashMap<String, ArrayList<VideoItem>> result = new LinkedHashMap<>();
        for (VideoItem item : sorted) {
            String title = format.format(new Date(item.getDate()));
            ArrayList<VideoItem> group = result.get(title);
            if (group == null) {
                group = new ArrayList<>();
                result.put(title, group);
            }
            group.add(item);
        }
        // callback is read when the posted task runs, not when it is posted; a null callback at
        // that moment drops the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onGrouped(result);
                }
            }
        });
    }
}

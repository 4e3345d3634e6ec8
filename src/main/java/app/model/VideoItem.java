/*
 * Declares the three read-only values every timeline entry must supply, with no state or behaviour
 * of its own.
 */
package app.model;

/**
 * One video on the timeline. Sorter groups items by getDate, VideoListFragment shows getTitle and
 * finds the video to play by getPath.
 */
public abstract class VideoItem {

    public abstract String getTitle();

    /**
     * Milliseconds since the epoch.
     */
    public abstract long getDate();

    public abstract String getPath();
}

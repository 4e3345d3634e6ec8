/*
 * Holds a video file's name, path and last-modified time and returns them through VideoItem's
 * getters, so Sorter can place the file in a date group.
 */
package video.player.app.model;

import app.model.VideoItem;

/**
 * A timeline entry for a video file, dated by the file's last-modified time.
 */
public class FileVideoItem extends VideoItem {
    /**
     * Sorter turns this into a Date, so it is read as milliseconds since the epoch.
     */
    public final long lastModified;
    public final String name;
    public final String path;

    public FileVideoItem(long lastModified, String name, String path) {
        this.lastModified = lastModified;
        this.name = name;
        this.path = path;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public long getDate() {
        return lastModified;
    }

    @Override
    public String getPath() {
        return path;
    }
}

/*
 * A plain value holder. dateTaken and numericKey are boxed and may stay null, while size defaults
 * to 0.
 */
package app.data;

import java.io.Serializable;

/**
 * A video file on the device. Serializable so a list of them can travel in an Intent.
 */
public class MediaItem implements Serializable {
    public String path;
    public String name;
    public Long dateTaken;
    public long size;
    public Long numericKey;

    public MediaItem() {
    }
}

/*
 * A plain pair of path and type label, returned by the media scans and shown in the saved-files
 * grid.
 */
package app.data;

import java.io.Serializable;

/**
 * A status or saved file: its path and its MediaType label, "Image" or "Video".
 */
public class StatusFile implements Serializable {
    public String path;
    public String type;

    public StatusFile(String path, String type) {
        this.path = path;
        this.type = type;
    }
}

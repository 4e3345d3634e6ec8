/*
 * Two media kinds, each carrying a capitalised display label.
 */
package app.media;

public enum MediaType {
    IMAGE("Image"),
    VIDEO("Video");

    public final String label;
    MediaType(String label) {
        this.label = label;
    }
}

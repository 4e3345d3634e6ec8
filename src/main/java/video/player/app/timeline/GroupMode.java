/*
 * Maps each grouping mode to the SimpleDateFormat pattern Sorter applies to every item's date.
 */
package video.player.app.timeline;

/**
 * How Sorter groups the timeline. The pattern formats an item's date into its group title, so
 * every item of one month gets the same title.
 */
public enum GroupMode {
    /**
     * The year is part of the title, so the same month in two different years forms two groups.
     */
    MONTH("MMMM yyyy");

    public final String pattern;

    GroupMode(String pattern) {
        this.pattern = pattern;
    }
}

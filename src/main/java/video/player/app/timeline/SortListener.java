package video.player.app.timeline;

/**
 * Marks the screen Sorter works for; Sorter.listener holds the latest one. The grouped result
 * itself is handed over through Sorter.callback.
 */
public interface SortListener {
}

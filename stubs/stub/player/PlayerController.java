// Stand-in for the playlist video player library behind the player screen's `controller`; it hands playback to a platform VideoView.
package stub.player;

import android.net.Uri;
import android.widget.VideoView;

import java.util.List;

/**
 * Plays a list of videos, one at a time, in a VideoView. The VideoView already plays "when
 * ready": start() or pause() before the video is prepared takes effect once it is, and a seek
 * before then is applied when it is.
 */
public class PlayerController {

    private final VideoView videoView;
    private final List<Uri> items;
    /**
     * Index of the item loaded into the view, or -1 before the first seekTo(...).
     */
    private int currentIndex = -1;

    public PlayerController(VideoView videoView, List<Uri> items) {
        this.videoView = videoView;
        this.items = items;
    }

    /**
     * Plays (at once, or as soon as the item is prepared) or pauses.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady) {
            videoView.start();
        } else {
            videoView.pause();
        }
    }

    /**
     * Loads the item at index when it is not the one loaded, then seeks to the position. Playing
     * or paused stays as it was.
     */
    public void seekTo(int index, long positionMs) {
        if (index != currentIndex) {
            currentIndex = index;
            videoView.setVideoURI(items.get(index));
        }
        videoView.seekTo((int) positionMs);
    }

    /**
     * Position in the loaded item, in ms.
     */
    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     * Stops playback and frees the player.
     */
    public void release() {
        videoView.stopPlayback();
        currentIndex = -1;
    }
}

/*
 * Tests the random video player, which plays a bundled raw clip chosen by the "Cardcolor" extra,
 * rewinds when the clip ends, toasts playback errors, and pauses before finishing on back. Each
 * test builds the activity from its own intent and reads the video's state through Robolectric's
 * ShadowVideoView.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import galrito.videoplayerallformat.xxvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class RandomVideoPlayerTest {

    /**
     * The card number picks the clip: in these tests card 2 plays video3 and card 9 plays video10.
     */
    SAX_RandomVideoPlayerActivity start(int card) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SAX_RandomVideoPlayerActivity.class).putExtra("Cardcolor", card);
        return Robolectric.buildActivity(SAX_RandomVideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheRoomsClipAndBackPausesAndFinishes() {
        SAX_RandomVideoPlayerActivity player = start(2);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("android.resource://" + player.getPackageName() + "/" + R.raw.video3, video.getVideoURIString());
        // Playback has already started by the time setup returns.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        player.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back pauses the video first; idling lets the finish step that follows run.
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertTrue(player.isFinishing());
    }

    @Test
    public void completionRewindsAndAnErrorIsToastedAndHandled() {
        SAX_RandomVideoPlayerActivity player = start(9);
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals("android.resource://" + player.getPackageName() + "/" + R.raw.video10, video.getVideoURIString());
        // Calling the completion listener directly, with no MediaPlayer, stands in for the clip
        // ending, and it must rewind to position 0.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(0, player.videoView.getCurrentPosition());

        // Returning true marks the error as handled; the activity shows a toast and stays open.
        assertTrue(video.getOnErrorListener().onError(null, 1, 0));
        assertEquals("Video Player Not Supproting", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
    }
}

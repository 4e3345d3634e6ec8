/*
 * Drives the timeline screen against a fake media store holding three videos with set sizes and
 * modification times. It reads back both lists the screen shows, the month-grouped timeline
 * flattened to its texts and the sorted list below it. It then checks that a tap in either list
 * opens the player on the whole list, that both lists keep some height when there are more videos,
 * and that back and up finish the screen.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import static galrito.videoplayerallformat.xxvideoplayer.activity.AllVideosTest.idle;
import static galrito.videoplayerallformat.xxvideoplayer.activity.AllVideosTest.row;
import static galrito.videoplayerallformat.xxvideoplayer.activity.AllVideosTest.shown;
import static galrito.videoplayerallformat.xxvideoplayer.activity.AllVideosTest.start;
import static galrito.videoplayerallformat.xxvideoplayer.activity.AllVideosTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.data.MediaItem;
import app.settings.AppSettings;
import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    long january = new GregorianCalendar(2024, 0, 15).getTimeInMillis();
    long march = new GregorianCalendar(2024, 2, 10).getTimeInMillis();
    TestMediaStore media;

    /** a and b modified in March (b later), c in January; sizes a 30, b 10, c 20. */
    @Before
    public void setUp() throws Exception {
        // Clears the cached settings object so a sort mode or other value set in an earlier test
        // can't carry over.
        AppSettings.instance = null;
        media = TestMediaStore.install();
        video(media, "a.mp4", 2000L, 30).setLastModified(march);
        video(media, "c.mp4", 1000L, 20).setLastModified(january);
        // One day in milliseconds after a, so b is the newest file and heads the March group.
        video(media, "b.mp4", 3000L, 10).setLastModified(march + 86400000L);
    }

    /**
     * Collects the text of every TextView under the view depth first, in child order, so headers
     * and row names come out in layout order; other leaf views add nothing.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A tall screen, so both halves (month groups above, the sorted list below) show every video. */
    @Config(qualifiers = "h900dp")
    @Test
    public void monthGroupsNewestFirstAndTheSortedListBothShow() {
        // With the size sort named below, sizes b 10, c 20 and a 30 yield b, c, a.
        AppSettings.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setSortMode(2);
        SAX_TimelineListActivity timeline = start(SAX_TimelineListActivity.class);
        assertEquals("Timeline", AllVideosTest.title(timeline));
        SimpleDateFormat month = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        // Groups run newest month first and, inside a group, newest file first, so March holds b
        // then a and January holds c.
        assertEquals("[" + month.format(march) + ", b.mp4, a.mp4, " + month.format(january) + ", c.mp4]",
                texts(timeline.findViewById(R.id.rv_timeline)).toString());
        // The stored sort (size, ascending) orders the list below the groups.
        View list = timeline.findViewById(R.id.recv);
        assertEquals("[b.mp4, c.mp4, a.mp4]", shown(list).toString());
    }

    @Config(qualifiers = "h900dp")
    @Test
    public void tapInTheGroupsOrTheListOpensThePlayerOnThatVideo() {
        SAX_TimelineListActivity timeline = start(SAX_TimelineListActivity.class);
        // The same click is checked in each list; getNextStartedActivity removes the intent it
        // returns, so the second pass sees only the start made by its own click.
        for (int id : new int[]{R.id.rv_timeline, R.id.recv}) {
            row(timeline.findViewById(id), "c.mp4").performClick();
            Intent play = shadowOf(timeline).getNextStartedActivity();
            assertEquals(SAX_VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
            List<MediaItem> list = (List<MediaItem>) play.getSerializableExtra("list");
            assertEquals("c.mp4", list.get(play.getIntExtra("position", -1)).name);
            // The player gets all three videos, even from the January group, which holds only c.
            assertEquals(3, list.size());
        }
    }

    @Test
    public void aLongTimelineLeavesTheListItsRoom() throws Exception {
        video(media, "d.mp4", 4000L, 40);
        video(media, "e.mp4", 5000L, 50);
        SAX_TimelineListActivity timeline = start(SAX_TimelineListActivity.class);
        // On the default screen size, with five videos, neither list may be squeezed down to zero
        // height.
        assertTrue(timeline.findViewById(R.id.recv).getHeight() > 0);
        assertTrue(timeline.findViewById(R.id.rv_timeline).getHeight() > 0);
    }

    @Test
    public void backAndUpPassTheAdStepAndFinish() {
        SAX_TimelineListActivity timeline = start(SAX_TimelineListActivity.class);
        timeline.onSupportNavigateUp();
        assertTrue(timeline.isFinishing());
        SAX_TimelineListActivity other = start(SAX_TimelineListActivity.class);
        other.onBackPressed();
        // Back finishes only once queued main-looper work has run, so the looper is drained before
        // the check; up needs no such step.
        idle();
        assertTrue(other.isFinishing());
    }
}

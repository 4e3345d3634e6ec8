/*
 * Opens the rooms tab and checks the data behind its RecyclerView. RoomsFragment.rooms holds null
 * where the adapter shows an ad row and named rooms everywhere else. Reaching the last row appends
 * another batch in the same pattern.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapter.RoomAdapter;
import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.TestMediaStore;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_RandomVideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class RoomsTabTest {

    @Test
    public void roomTabListsRoomsWithAdRowsOpensTheRoomsClipAndGrowsAtTheEnd() {
        TestMediaStore.install();
        SAX_DashBoardActivity dashboard = Robolectric.buildActivity(SAX_DashBoardActivity.class).setup().get();
        dashboard.findViewById(R.id.btn_room).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomsFragment rooms = (RoomsFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView list = rooms.roomList;
        // 15 rows with an ad at every third position starting from 0: five ads and ten rooms.
        assertEquals(15, list.getAdapter().getItemCount());
        for (int position : new int[]{0, 3, 6, 9, 12}) {
            assertNull(rooms.rooms.get(position));
            assertEquals(RoomAdapter.TYPE_AD, list.getAdapter().getItemViewType(position));
        }

        // Position 4 follows rooms 1 and 2 and the ad at 3, so it holds the third room; tapping it
        // starts the random player with a Cardcolor extra of 2.
        RecyclerView.ViewHolder room3 = list.findViewHolderForAdapterPosition(4);
        assertEquals("Room no.3", ((TextView) room3.itemView.findViewById(R.id.room_name)).getText().toString());
        room3.itemView.performClick();
        Intent play = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SAX_RandomVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("Cardcolor", -1));

        // Scrolling to the last row, 14, loads a second batch of 15; position 15 is an ad again
        // and position 16 restarts at Room no.1.
        list.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("Room no.1", rooms.rooms.get(16).name);
    }
}

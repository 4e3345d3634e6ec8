/*
 * Checks the dashboard's games tab. openGamesTab switches to the tab and idles, and the tests then
 * read GamesFragment's RecyclerView and confirm that every tap, on a tile or on the view-more
 * button, starts a view intent for one fixed address. assertOpensAddress holds that shared check.
 * The second test repeats the taps with activity checking turned on, to show that the fragment
 * catches the failure when nothing can open the address.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

@RunWith(RobolectricTestRunner.class)
public class GamesFragmentTest {
    static final String ADDRESS = "https://377.win.qureka.com/intro/question";

    SAX_DashBoardActivity openGamesTab() {
        SAX_DashBoardActivity dashboard = Robolectric.buildActivity(SAX_DashBoardActivity.class).setup().get();
        dashboard.findViewById(R.id.btn_games).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains any activity start queued by the tab switch, so later reads return only the
        // intents that the taps start.
        shadowOf(dashboard).getNextStartedActivity();
        return dashboard;
    }

    static void assertOpensAddress(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(ADDRESS, intent.getDataString());
    }

    @Test
    public void tabShowsEightyTilesInThreeColumnsAndTapsOpenTheAddress() {
        SAX_DashBoardActivity dashboard = openGamesTab();
        GamesFragment games = (GamesFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView grid = games.moreData;
        // 80 entries laid out three per row; the first tile pairs the first game string with a
        // fixed play count.
        assertEquals(80, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        ViewGroup first = (ViewGroup) grid.getChildAt(0);
        assertEquals(dashboard.getString(R.string.txt_game1), ((TextView) first.findViewById(R.id.game_name)).getText().toString());
        assertEquals("1.27M plays", ((TextView) first.findViewById(R.id.game_plays)).getText().toString());
        // No ad loads with the stand-in, so the banner slot stays empty.
        assertEquals(0, ((ViewGroup) dashboard.findViewById(R.id.framefbnativeBanner)).getChildCount());

        // Child 4 is an arbitrary tile; every tile opens the same address.
        grid.getChildAt(4).performClick();
        assertOpensAddress(shadowOf(dashboard).getNextStartedActivity());

        dashboard.findViewById(R.id.view_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensAddress(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void withoutABrowserTapsAreCaught() {
        SAX_DashBoardActivity dashboard = openGamesTab();
        // From here Robolectric throws for intents that no installed activity resolves instead of
        // recording them. The test passes only if the fragment catches that exception, so nothing
        // is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GamesFragment games = (GamesFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.content);
        games.moreData.getChildAt(0).performClick();
        dashboard.findViewById(R.id.view_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}

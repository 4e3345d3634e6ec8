/*
 * Follows the user path from the launcher to SAX_DashBoardActivity, then checks the dashboard's
 * tabs, its exit, thank-you and rating dialogs, the native ad slot and the interstitial gate. Each
 * activity on the path is built directly, and only the class a click starts is checked, through
 * click, which idles the looper so posted starts land. shown reads the fragment in R.id.content.
 * tint rebuilds the SRC_ATOP colour filter a tab carries, so filters compare by colour and mode.
 * Dialog state is read through the exitDialog and thankDialog fields, and through ShadowDialog for
 * the rating dialog, which has no field.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.gallery.GalleryFragment;
import app.gallery.GamesFragment;
import app.gallery.RoomsFragment;
import app.gallery.SettingsFragment;
import app.gallery.StatusSaverFragment;
import app.helper.ActivityHelper;
import app.listener.DashboardNativeAdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import galrito.videoplayerallformat.xxvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchToDashboardTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and returns the activity class the click started. */
    static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // getNextStartedActivity returns null when the click started nothing, so this line throws
        // if a click leads nowhere.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static Fragment shown(SAX_DashBoardActivity dash) {
        return dash.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static PorterDuffColorFilter tint(int colorRes) {
        // PorterDuffColorFilter equality compares colour and mode, so a freshly built filter can
        // match the one on a tab.
        return new PorterDuffColorFilter(ContextCompat.getColor(RuntimeEnvironment.getApplication(), colorRes), PorterDuff.Mode.SRC_ATOP);
    }

    static SAX_DashBoardActivity dashboard() {
        SAX_DashBoardActivity dash = Robolectric.buildActivity(SAX_DashBoardActivity.class).setup().get();
        idle();
        return dash;
    }

    @Test
    public void launcherToDashboardWithTabSwitchAndExitDialog() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // Here only the manifest's launcher target is checked, not what that screen does.
        assertEquals(SAX_SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        // splash -> StartActivity is SplashScreenTest's; the path goes on from StartActivity
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // With no ad loaded, start_ad_layout is expected to be GONE.
        assertEquals(View.GONE, start.findViewById(R.id.start_ad_layout).getVisibility());
        assertEquals(HomeActivity.class.getName(), click(start, R.id.btn_start));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertEquals(SAX_MainActivity.class.getName(), click(home, R.id.btn_equalizer));
        assertEquals(SAX_ChooseActivity.class.getName(), click(home, R.id.btn_choose_photo));
        assertEquals(SAX_DashBoardActivity.class.getName(), click(home, R.id.btn_video_player));

        SAX_DashBoardActivity dash = dashboard();
        // The dashboard opens on SettingsFragment, with the player tab holding the selected
        // colour, so the player tab and SettingsFragment belong together.
        assertTrue(shown(dash) instanceof SettingsFragment);
        assertEquals(tint(R.color.colorPrimary), dash.playerButton.getColorFilter());
        // Switching tabs moves the selected colour to the gallery tab and returns the player tab
        // to the light colour.
        dash.galleryButton.performClick();
        idle();
        assertTrue(shown(dash) instanceof GalleryFragment);
        assertEquals(tint(R.color.colorPrimary), dash.galleryButton.getColorFilter());
        assertEquals(tint(R.color.colorPrimarylight), dash.playerButton.getColorFilter());

        // No only closes the exit dialog
        dash.onBackPressed();
        idle();
        // Back opens the exit dialog instead of finishing the activity.
        assertTrue(dash.exitDialog.isShowing());
        dash.exitDialog.findViewById(R.id.no).performClick();
        idle();
        // All three must be false: neither dialog is open and the activity is still running.
        assertFalse(dash.exitDialog.isShowing() || dash.thankDialog.isShowing() || dash.isFinishing());

        // Rate swaps the exit dialog for the rating dialog; Later closes it
        dash.onBackPressed();
        idle();
        dash.exitDialog.findViewById(R.id.rate).performClick();
        idle();
        assertFalse(dash.exitDialog.isShowing());
        // The rating dialog has no field on the activity, so it is taken as the latest dialog
        // shown.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.later).performClick();
        idle();
        assertFalse(rating.isShowing() || dash.isFinishing());

        // Yes: exit dialog -> thank-you dialog, whose rate view finishes the app
        dash.onBackPressed();
        idle();
        dash.exitDialog.findViewById(R.id.yes).performClick();
        idle();
        // Yes does not finish the app by itself; it only swaps the exit dialog for the thank-you
        // dialog.
        assertTrue(dash.thankDialog.isShowing() && !dash.exitDialog.isShowing() && !dash.isFinishing());
        dash.thankDialog.findViewById(R.id.rate).performClick();
        idle();
        assertFalse(dash.thankDialog.isShowing());
        assertTrue(dash.isFinishing());
    }

    @Test
    public void eachTabShowsItsFragmentOnceAndTintsOnlyItself() {
        SAX_DashBoardActivity dash = dashboard();
        // The first fragment already counts as one back-stack entry, so the count starts at 1 and
        // each new tab adds one.
        Fragment first = shown(dash);
        // the tab already shown adds nothing
        dash.playerButton.performClick();
        idle();
        // Clicking the tab that is already selected must neither replace the fragment nor add an
        // entry.
        assertSame(first, shown(dash));
        assertEquals(1, dash.getSupportFragmentManager().getBackStackEntryCount());

        // Tabs pair by index with the fragments below. Each click moves to a new fragment, so the
        // count after tab i is i + 2: 2 after games and 6 after player, because player follows
        // rooms.
        ImageView[] tabs = {dash.gamesButton, dash.galleryButton, dash.statusSaverButton, dash.roomButton, dash.playerButton};
        Class<?>[] fragments = {GamesFragment.class, GalleryFragment.class, StatusSaverFragment.class, RoomsFragment.class, SettingsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            idle();
            assertEquals(fragments[i], shown(dash).getClass());
            assertEquals(i + 2, dash.getSupportFragmentManager().getBackStackEntryCount());
            for (ImageView tab : new ImageView[]{dash.playerButton, dash.galleryButton, dash.gamesButton, dash.statusSaverButton}) {
                assertEquals(tab == tabs[i] ? tint(R.color.colorPrimary) : tint(R.color.colorPrimarylight), tab.getColorFilter());
            }
        }
    }

    /** Each tab button draws a dot of its own colour on the white bar, with its word beside it. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void everyTabButtonShowsWithItsWordAndThePlayerSelected() {
        SAX_DashBoardActivity dash = dashboard();
        ImageView[] tabs = {dash.playerButton, dash.galleryButton, dash.roomButton, dash.gamesButton, dash.statusSaverButton};
        String[] words = {"Videos", "Gallery", "Rooms", "Games", "Status"};
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < tabs.length; i++) {
            ImageView tab = tabs[i];
            // NATIVE graphics mode makes draw produce real pixels. The tab must be laid out with a
            // nonzero size, or createBitmap rejects it.
            Bitmap drawn = Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), Bitmap.Config.ARGB_8888);
            tab.draw(new Canvas(drawn));
            // Samples the middle of the content area, since padding shifts the vertical centre: a
            // height of 100 with top 10 and bottom 30 gives (100 + 10 − 30) / 2 = 40.
            int centre = drawn.getPixel(tab.getWidth() / 2, (tab.getHeight() + tab.getPaddingTop() - tab.getPaddingBottom()) / 2);
            // The centre pixel must be opaque, not white, and different from every earlier tab's;
            // colours.add returns false on a repeat.
            assertTrue(words[i], Color.alpha(centre) == 255 && centre != Color.WHITE && colours.add(centre));
            ArrayList<View> label = new ArrayList<>();
            ((View) tab.getParent()).findViewsWithText(label, words[i], View.FIND_VIEWS_WITH_TEXT);
            assertEquals(words[i], 1, label.size());
        }
        // The selected player tab is the one drawn in colorPrimary.
        assertTrue(colours.contains(ContextCompat.getColor(dash, R.color.colorPrimary)));
    }

    @Test
    public void rateSubmitOpensStorePageElseWebPage() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + pkg);
        // Runs once without and once with a store app that can be resolved, building a new
        // dashboard for each pass.
        for (boolean storeInstalled : new boolean[]{false, true}) {
            SAX_DashBoardActivity dash = dashboard();
            // With checkActivities on, starting an intent that nothing resolves throws, so the
            // activity has to choose an intent that resolves.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, web);
            // The web URL always resolves; the market URI resolves only on the pass that registers
            // it.
            shadowOf(dash.getPackageManager()).addResolveInfoForIntent(webIntent, resolver("browser"));
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
            if (storeInstalled) {
                shadowOf(dash.getPackageManager()).addResolveInfoForIntent(storeIntent, resolver("store"));
            }
            dash.onBackPressed();
            idle();
            dash.exitDialog.findViewById(R.id.rate).performClick();
            idle();
            Dialog rating = ShadowDialog.getLatestDialog();
            rating.findViewById(R.id.submit).performClick();
            idle();
            assertFalse(rating.isShowing());
            Intent opened = shadowOf(dash).getNextStartedActivity();
            // The store page is opened when the market URI resolves; otherwise the web page is
            // opened.
            assertEquals(storeInstalled ? storeIntent.getData() : web, opened.getData());
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
        }
    }

    /**
     * Builds just enough resolve data for the package manager to report an intent as handled by
     * the given package.
     */
    static ResolveInfo resolver(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }

    @Test
    public void loadedNativeAdFillsExitDialogAdLayoutReplacingTheOldOne() {
        SAX_DashBoardActivity dash = dashboard();
        // Opening the exit dialog provides ad_layout, which stays empty until an ad loads.
        dash.onBackPressed();
        idle();
        FrameLayout frame = dash.exitDialog.findViewById(R.id.ad_layout);
        assertEquals(0, frame.getChildCount());
        // The loader is given the frame's parent and must find ad_layout inside it itself.
        DashboardNativeAdLoader loader = new DashboardNativeAdLoader(dash, (View) frame.getParent());
        final List<String> destroyed = new ArrayList<>();
        // The first ad records its destroy call, so the test can see it was released when the
        // second ad arrived.
        TestAd first = new TestAd("First", "body", null) {
            @Override
            public void destroy() {
                destroyed.add("First");
            }
        };
        // Two ads arrive in turn. The second must replace the first's view, destroy the first ad
        // and become dash.nativeAd.
        loader.onUnifiedNativeAdLoaded(first);
        TestAd second = new TestAd("Second", null, "Install");
        loader.onUnifiedNativeAdLoaded(second);

        // A single child shows that the old ad view was removed rather than stacked.
        assertEquals(1, frame.getChildCount());
        assertEquals(List.of("First"), destroyed);
        assertSame(second, dash.nativeAd);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) frame.getChildAt(0);
        assertEquals("Second", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        // A null body makes ad_body INVISIBLE, keeping its space. A null icon makes ad_app_icon
        // GONE, as checked below.
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.ad_body).getVisibility());
        Button action = adView.findViewById(R.id.ad_call_to_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("Install", action.getText().toString());
        assertEquals(View.GONE, adView.findViewById(R.id.ad_app_icon).getVisibility());
    }

    @Test
    public void tabWaitsForAReadyInterstitialToCloseElseSwitchesAtOnce() {
        SAX_DashBoardActivity dash = dashboard();
        try {
            // interstitialLoaded is a static flag shared across tests, so the finally block resets
            // it whatever the outcome.
            ActivityHelper.interstitialLoaded = true;
            dash.gamesButton.performClick();
            idle();
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(ad.isShowing());
            // The dialog that is showing has the interstitial view as its root.
            assertSame(ad.getWindow().getDecorView(), ActivityHelper.interstitial.getRootView());
            // The tab switch waits: the old fragment stays until the ad is dismissed.
            assertTrue(shown(dash) instanceof SettingsFragment);
            ad.dismiss();
            idle();
            assertTrue(shown(dash) instanceof GamesFragment);
            // After dismissal the interstitial view has no parent.
            assertEquals(null, ActivityHelper.interstitial.getParent());
            // the shown ad is used up, and the stand-in loads no other: the next tab switches at once
            dash.galleryButton.performClick();
            idle();
            assertTrue(shown(dash) instanceof GalleryFragment);
            assertFalse(ActivityHelper.interstitialLoaded);
        } finally {
            ActivityHelper.interstitialLoaded = false;
        }
    }

    /** A loaded native ad with the given texts and no icon. */
    private static class TestAd extends UnifiedNativeAd {
        private final String headline;
        private final String body;
        private final String callToAction;

        /**
         * Any of the texts may be null, which the loader should treat as absent.
         */
        TestAd(String headline, String body, String callToAction) {
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
        }

        /**
         * Does nothing here; the first ad in the native-ad test overrides it to record its
         * release.
         */
        @Override
        public void destroy() {
        }

        @Override
        public String getBody() {
            return body;
        }

        @Override
        public String getCallToAction() {
            return callToAction;
        }

        @Override
        public String getHeadline() {
            return headline;
        }

        @Override
        public NativeAd.Image getIcon() {
            // Always null, which is why ad_app_icon is expected to be GONE.
            return null;
        }
    }
}

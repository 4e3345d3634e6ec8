/*
 * Builds a games screen: it inflates the layout, sets up the toolbar, fills a fixed list of game
 * entries and shows them in a three-column grid through GameAdapter. Ads load only when a stored
 * preference flag is true. A "view more" card shows an interstitial through ActivityHelper, and
 * once that ad is closed it opens a fixed web address in a viewing app. All setup happens in
 * onCreateView. The fields it assigns there, such as context, are read later by the click
 * listener, so that listener depends on onCreateView having run first.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GameAdapter;
import app.helper.ActivityHelper;
import app.ads.BannerAds;
import app.model.game.GameItem;
import galrito.videoplayerallformat.xxvideoplayer.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * None of the public fields below is restored from savedInstanceState; each onCreateView call
 * rebuilds the list and views from scratch.
 */
public class GamesFragment extends ThemeFragment {


    /**
     * Grid that displays the games; looked up from the inflated layout in onCreateView.
     */
    public RecyclerView moreData;
    /**
     * Created when the fragment is constructed, so it is never null. It is handed to GameAdapter
     * by reference, so any later change to it needs an adapter notification to appear on screen.
     */
    public ArrayList<GameItem> games = new ArrayList<>();
    /**
     * Reallocated and emptied on every onCreateView call.
     */
    public ArrayList<GameItem> selectedGames;
    /**
     * Taken from getContext() in onCreateView and later cast to Activity inside the click
     * listener, so that cast relies on the fragment's context being its host Activity.
     */
    public Context context;
    /**
     * Rebuilt on every onCreateView and bound to the games list.
     */
    public GameAdapter adapter;
    /**
     * Tapping this card shows an interstitial ad and then opens the fixed web address.
     */
    public CardView viewMoreCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order of steps matters. Views are looked up before the list is filled, and the list is
     * filled before the adapter is built, so the first layout pass already sees all entries.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would try to add it twice.
        View rootView = inflater.inflate(R.layout.fragment_games, container, false);
        selectedGames = new ArrayList<>();
        context = getContext();

        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here, and getActivity() returns null if the fragment is detached.
        Toolbar toolbar = rootView.findViewById(R.id.toolbar2);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle("Games");
        // requireNonNull throws a NullPointerException if the toolbar has no overflow icon, rather
        // than failing silently. The icon is then tinted with the white color resource.
        Objects.requireNonNull(toolbar.getOverflowIcon()).setTint(getResources().getColor(R.color.white));

        moreData = rootView.findViewById(R.id.rv_moredata);
        viewMoreCard = rootView.findViewById(R.id.view_more);

        // Because the list lives in a field, a second onCreateView on the same fragment instance
        // would otherwise append another 80 entries to the existing ones.
        games.clear();
        // Entries alternate between two kinds. A game entry takes its title from a string
        // resource, its own drawable and a plays label. A "Win Coins" entry uses the numbered coin
        // drawables, which cycle 1 to 7 and wrap: entry 14 uses 7 and entry 16 uses 1 again. Every
        // entry carries the same address, and the last argument is display text only, never parsed
        // as a number.
        games.add(new GameItem(getResources().getString(R.string.txt_game1), R.drawable.catch_pult, "https://377.win.qureka.com/intro/question", "1.27M plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka1, "https://377.win.qureka.com/intro/question", "Win 6.7 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game2), R.drawable.salazer, "https://377.win.qureka.com/intro/question", "3.8M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka2, "https://377.win.qureka.com/intro/question", "Win 10 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game3), R.drawable.jellyslice, "https://377.win.qureka.com/intro/question", "3.9K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka3, "https://377.win.qureka.com/intro/question", "Win 10k plays"));
        games.add(new GameItem(getResources().getString(R.string.txt_game4), R.drawable.shititup, "https://377.win.qureka.com/intro/question", "14k Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka4, "https://377.win.qureka.com/intro/question", "Win 6.2 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game5), R.drawable.pandalove, "https://377.win.qureka.com/intro/question", "696K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka5, "https://377.win.qureka.com/intro/question", "Win 3.2k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game6), R.drawable.colorchase, "https://377.win.qureka.com/intro/question", "2.2M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka6, "https://377.win.qureka.com/intro/question", "Win 50k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game7), R.drawable.dodgy, "https://377.win.qureka.com/intro/question", "898K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka7, "https://377.win.qureka.com/intro/question", "Win 1.2 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game8), R.drawable.escape_run, "https://377.win.qureka.com/intro/question", "589 K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka1, "https://377.win.qureka.com/intro/question", "Win 1 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game9), R.drawable.jomjomjump, "https://377.win.qureka.com/intro/question", "1.8M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka2, "https://377.win.qureka.com/intro/question", "Win 90k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game10), R.drawable.ic_towerloot, "https://377.win.qureka.com/intro/question", "1.17M plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka3, "https://377.win.qureka.com/intro/question", "Win 30k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game11), R.drawable.ic_groovyski, "https://377.win.qureka.com/intro/question", "2.8M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka4, "https://377.win.qureka.com/intro/question", "Win 75k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game12), R.drawable.ic_flexisnake, "https://377.win.qureka.com/intro/question", "3.1K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka5, "https://377.win.qureka.com/intro/question", "Win 90k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game13), R.drawable.ic_greedygnomes, "https://377.win.qureka.com/intro/question", "19k Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka6, "https://377.win.qureka.com/intro/question", "Win 5.6 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game14), R.drawable.ic_evilwyrm, "https://377.win.qureka.com/intro/question", "623K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka7, "https://377.win.qureka.com/intro/question", "Win 30k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game15), R.drawable.ic_basketballmaster, "https://377.win.qureka.com/intro/question", "2.6M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka1, "https://377.win.qureka.com/intro/question", "Win 10 lakhs"));
        games.add(new GameItem(getResources().getString(R.string.txt_game16), R.drawable.ic_ropeninja, "https://377.win.qureka.com/intro/question", "398K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka2, "https://377.win.qureka.com/intro/question", "Win 45 lakhs"));
        games.add(new GameItem(getResources().getString(R.string.txt_game17), R.drawable.ic_sirbottomtight, "https://377.win.qureka.com/intro/question", "589 K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka3, "https://377.win.qureka.com/intro/question", "Win 5 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game18), R.drawable.ic_exoplanetexpress, "https://377.win.qureka.com/intro/question", "2.8M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka4, "https://377.win.qureka.com/intro/question", "Win 2 lakhs"));
        games.add(new GameItem(getResources().getString(R.string.txt_game19), R.drawable.ic_alienkindergarten, "https://377.win.qureka.com/intro/question", "1.37M plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka5, "https://377.win.qureka.com/intro/question", "Win 1 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game20), R.drawable.ic_towertwist, "https://377.win.qureka.com/intro/question", "2.8M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka6, "https://377.win.qureka.com/intro/question", "Win 8 lakh"));

        // This block repeats the previous 40 entries in the same order. The grid therefore holds
        // 80 items, and the item at index i matches the one at i + 40, for example index 0 and
        // index 40 both show the first game.
        games.add(new GameItem(getResources().getString(R.string.txt_game1), R.drawable.catch_pult, "https://377.win.qureka.com/intro/question", "1.27M plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka1, "https://377.win.qureka.com/intro/question", "Win 6.7 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game2), R.drawable.salazer, "https://377.win.qureka.com/intro/question", "3.8M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka2, "https://377.win.qureka.com/intro/question", "Win 10 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game3), R.drawable.jellyslice, "https://377.win.qureka.com/intro/question", "3.9K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka3, "https://377.win.qureka.com/intro/question", "Win 10k plays"));
        games.add(new GameItem(getResources().getString(R.string.txt_game4), R.drawable.shititup, "https://377.win.qureka.com/intro/question", "14k Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka4, "https://377.win.qureka.com/intro/question", "Win 6.2 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game5), R.drawable.pandalove, "https://377.win.qureka.com/intro/question", "696K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka5, "https://377.win.qureka.com/intro/question", "Win 3.2k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game6), R.drawable.colorchase, "https://377.win.qureka.com/intro/question", "2.2M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka6, "https://377.win.qureka.com/intro/question", "Win 50k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game7), R.drawable.dodgy, "https://377.win.qureka.com/intro/question", "898K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka7, "https://377.win.qureka.com/intro/question", "Win 1.2 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game8), R.drawable.escape_run, "https://377.win.qureka.com/intro/question", "589 K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka1, "https://377.win.qureka.com/intro/question", "Win 1 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game9), R.drawable.jomjomjump, "https://377.win.qureka.com/intro/question", "1.8M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka2, "https://377.win.qureka.com/intro/question", "Win 90k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game10), R.drawable.ic_towerloot, "https://377.win.qureka.com/intro/question", "1.17M plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka3, "https://377.win.qureka.com/intro/question", "Win 30k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game11), R.drawable.ic_groovyski, "https://377.win.qureka.com/intro/question", "2.8M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka4, "https://377.win.qureka.com/intro/question", "Win 75k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game12), R.drawable.ic_flexisnake, "https://377.win.qureka.com/intro/question", "3.1K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka5, "https://377.win.qureka.com/intro/question", "Win 90k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game13), R.drawable.ic_greedygnomes, "https://377.win.qureka.com/intro/question", "19k Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka6, "https://377.win.qureka.com/intro/question", "Win 5.6 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game14), R.drawable.ic_evilwyrm, "https://377.win.qureka.com/intro/question", "623K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka7, "https://377.win.qureka.com/intro/question", "Win 30k"));
        games.add(new GameItem(getResources().getString(R.string.txt_game15), R.drawable.ic_basketballmaster, "https://377.win.qureka.com/intro/question", "2.6M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka1, "https://377.win.qureka.com/intro/question", "Win 10 lakhs"));
        games.add(new GameItem(getResources().getString(R.string.txt_game16), R.drawable.ic_ropeninja, "https://377.win.qureka.com/intro/question", "398K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka2, "https://377.win.qureka.com/intro/question", "Win 45 lakhs"));
        games.add(new GameItem(getResources().getString(R.string.txt_game17), R.drawable.ic_sirbottomtight, "https://377.win.qureka.com/intro/question", "589 K Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka3, "https://377.win.qureka.com/intro/question", "Win 5 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game18), R.drawable.ic_exoplanetexpress, "https://377.win.qureka.com/intro/question", "2.8M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka4, "https://377.win.qureka.com/intro/question", "Win 2 lakhs"));
        games.add(new GameItem(getResources().getString(R.string.txt_game19), R.drawable.ic_alienkindergarten, "https://377.win.qureka.com/intro/question", "1.37M plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka5, "https://377.win.qureka.com/intro/question", "Win 1 lakh"));
        games.add(new GameItem(getResources().getString(R.string.txt_game20), R.drawable.ic_towertwist, "https://377.win.qureka.com/intro/question", "2.8M Plays"));
        games.add(new GameItem("Win Coins", R.drawable.ic_qureka6, "https://377.win.qureka.com/intro/question", "Win 8 lakh"));

        // The fragment's Activity is used as the context, so its default preference file is read.
        // That is the file other screens write with PreferenceManager.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // When the key is missing, the default is true, so ads load until something stores false
        // under this key.
        boolean ads = sharedPrefs.getBoolean("block_ads", true);
        if (ads) {
            // The interstitial is requested here so it can be ready by the time the "view more"
            // card is tapped.
            ActivityHelper.loadInterstitial();
            // The native banner is placed into this card from the inflated layout. When ads are
            // off, the card is left as the layout defines it.
            CardView nativeBannerPlaceholder = rootView.findViewById(R.id.framefbnativeBanner);
            BannerAds.loadNativeBanner(getActivity(), nativeBannerPlaceholder, true);
        }

        // The list is emptied after the new ArrayList created above, which is already empty, so
        // this call leaves it unchanged.
        selectedGames.clear();

        // A new adapter is built on each view creation, so it always reflects the freshly filled
        // list.
        adapter = new GameAdapter(getActivity(), games);
        // With 3 columns, the 80 items take 27 rows: 26 full rows hold 78, and the last row holds
        // 2.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        moreData.setLayoutManager(layoutManager);
        moreData.setAdapter(adapter);

        viewMoreCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is deferred to the onAdClosed callback, so the link opens only after
                // ActivityHelper reports that the ad was closed.
                ActivityHelper.showAd((Activity) context, new ActivityHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles an ACTION_VIEW intent for the address. The catch logs the stack
                        // trace instead of letting the exception crash the app.
                        try {
                            context.startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://377.win.qureka.com/intro/question")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // The view is returned with the toolbar, grid and click listener already in place, so the
        // framework can attach it directly.
        return rootView;
    }
}

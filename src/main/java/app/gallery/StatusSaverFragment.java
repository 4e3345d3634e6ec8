/*
 * Hosts the status screen: a toolbar, a three-page pager and three text tabs. The image, video and
 * saved tabs switch to pages 0, 1 and 2, and each calls selectTab to recolor the tabs. The pages
 * come from TabsPagerAdapter, and moving between them goes through setCurrentItem in the tab
 * listeners. A native banner card loads when the block_ads preference is true, which is also
 * assumed when it is unset. Every time the view is created, a timer also posts a new
 * StatusSaverFragment on the EventBus 500 ms later.
 */
package app.gallery;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.TabsPagerAdapter;
import app.ads.BannerAds;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.util.CustomViewPager;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class StatusSaverFragment extends ThemeFragment {

    public CustomViewPager viewPager;
    public TextView videoTab;
    public TextView savedTab;
    public TextView imageTab;
    public View imageIndicator;
    public View videoIndicator;
    public View savedIndicator;
    public TabsPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.sax_fragment_whatsappsaver, viewGroup, false);

        this.viewPager = view.findViewById(R.id.vpRecent);
        this.videoTab = view.findViewById(R.id.txtVideo);
        this.savedTab = view.findViewById(R.id.txtSaved);
        this.imageTab = view.findViewById(R.id.txtImage);
        this.imageIndicator = view.findViewById(R.id.vImage);
        this.videoIndicator = view.findViewById(R.id.vVideo);
        this.savedIndicator = view.findViewById(R.id.vSaved);
        Toolbar toolbar = view.findViewById(R.id.toolbar2);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle("Whatsapp Status");
        // Tints the overflow icon white; requireNonNull throws a NullPointerException if the
        // toolbar has no overflow icon.
        Objects.requireNonNull(toolbar.getOverflowIcon()).setTint(getResources().getColor(R.color.white));
        // The adapter is given the activity's fragment manager, not this fragment's child manager.
        this.pagerAdapter = new TabsPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), false);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setPagingEnabled(false);
        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setCurrentItem(0);
        // Highlights the image tab so the colors match page 0 at start.
        selectTab(0);
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("block_ads", true)) {
            BannerAds.loadNativeBanner(getActivity(), (CardView) view.findViewById(R.id.framefbnativeBanner), true);
        }
        this.imageTab.setOnClickListener(v -> {
            viewPager.setCurrentItem(0);
            selectTab(0);
        });
        this.videoTab.setOnClickListener(v -> {
            viewPager.setCurrentItem(1);
            selectTab(1);
        });
        this.savedTab.setOnClickListener(v -> {
            Log.e("txtSaved", "txtSaved");
            viewPager.setCurrentItem(2);
            selectTab(2);
            // Posts this fragment as the event object after page 2 is shown; any subscriber for
            // StatusSaverFragment events receives it.
            EventBus.getDefault().post(this);
        });

        // one-shot timer: after 500 ms post an event on the main thread
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        // Math.max(500L, 0L) gives a delay of 500 ms.
        Observable<Long> observable = Observable.timer(Math.max(500L, 0L), unit, scheduler).observeOn(AndroidSchedulers.mainThread());
        Consumer<Long> onTick = new Consumer<Long>() {

            @Override
            public void accept(Long tick) {
                // Posts a freshly built instance, not this one; it serves only as the event
                // object.
                EventBus.getDefault().post(new StatusSaverFragment());
            }
        };
        // The timer emits a single value, so onTick runs exactly once, on the main thread, after
        // the delay.
        observable.doOnNext(onTick).subscribe();
        return view;
    }

    public void selectTab(int position) {
        // Recolors all three tabs on each call. For example, selectTab(1) makes the video tab
        // colorPrimary and the image and saved tabs black; a value outside 0 to 2 leaves all three
        // black.
        this.imageTab.setTextColor(position == 0 ? getResources().getColor(R.color.colorPrimary) : Color.BLACK);
        this.videoTab.setTextColor(position == 1 ? getResources().getColor(R.color.colorPrimary) : Color.BLACK);
        this.savedTab.setTextColor(position == 2 ? getResources().getColor(R.color.colorPrimary) : Color.BLACK);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

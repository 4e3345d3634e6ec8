/*
 * Merges a MediaAdapter's tiles and banner cells into one RecyclerView list. getAdCount decides
 * how many ads fit, and isAd marks their slots. getItemPosition turns every other position back
 * into the wrapped adapter's index, which view types, holder creation and binding then use.
 * Whole-list changes from the wrapped adapter are passed on, so the ad slots are worked out again
 * from the new count. setMediaAdapter must run before the list asks for its size, since every
 * count goes through mediaAdapter.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.adapter.MediaAdapter;

import galrito.videoplayerallformat.xxvideoplayer.R;

/**
 * The grid counterpart of NativeAdAdapter: a MediaAdapter's tiles with banner cells placed as
 * adConfig says. A banner that loads nothing leaves its cell empty.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Ad cells are routed by this view type, so the wrapped adapter must never use -1 for its own
     * types.
     */
    public static final int TYPE_AD = -1;

    /**
     * The stored list flag of the screen: true while the single-column list is shown. In the
     * two-column grid (false) an ad cell asks for the whole row.
     */
    public static boolean gridMode;

    public final Activity activity;
    public MediaAdapter mediaAdapter;
    /**
     * It is read on every lookup, not copied, so a change to offset, interval or limit takes
     * effect at the next layout. interval must be positive, because getAdCount divides by it.
     */
    public AdSlotConfig adConfig = new AdSlotConfig();
    /**
     * The span prepareAd worked out for the position it was last given.
     */
    public int adSpan = 1;

    /**
     * The test device ids are not used.
     */
    public MediaGridAdapter(Activity activity, String[] testDeviceIds) {
        this.activity = activity;
    }

    public void setMediaAdapter(MediaAdapter mediaAdapter) {
        this.mediaAdapter = mediaAdapter;
        // The wrapped adapter only ever reports whole-list changes (filtering, selection).
        mediaAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * adSpan keeps only the latest result, so read it right after this call, for the same
     * position.
     */
    public void prepareAd(int position) {
        adSpan = isAd(position) && !gridMode ? 2 : 1;
    }

    /**
     * Ads are only placed where adConfig.interval items precede them, so a short list gets fewer.
     */
    public int getAdCount() {
        int itemsAfterOffset = Math.max(0, mediaAdapter.getItemCount() - adConfig.offset);
        // Example: with offset 2, interval 3, limit 5 and 10 wrapped items, 8 items follow the
        // offset and 8 / 3 gives 2 ads, so the list has 12 rows.
        return Math.min(adConfig.limit, itemsAfterOffset / adConfig.interval);
    }

    public boolean isAd(int position) {
        int p = position - adConfig.offset;
        if (p < 0) {
            return false;
        }
        // Each block of interval + 1 positions past the offset ends in an ad. With offset 2 and
        // interval 3, positions 5 and 9 are ads, and blocks beyond getAdCount hold none.
        return p % (adConfig.interval + 1) == adConfig.interval && p / (adConfig.interval + 1) < getAdCount();
    }

    /**
     * The wrapped adapter's position for a non-ad position.
     */
    public int getItemPosition(int position) {
        int p = position - adConfig.offset;
        if (p < 0) {
            return position;
        }
        // Subtracts the ads that come before the position, capped at the ad count for rows past
        // the last ad. In the example above, position 6 maps to item 5 and position 10 to item 8.
        return position - Math.min(p / (adConfig.interval + 1), getAdCount());
    }

    @Override
    public int getItemCount() {
        return mediaAdapter.getItemCount() + getAdCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAd(position)) {
            return TYPE_AD;
        }
        return mediaAdapter.getItemViewType(getItemPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new AdHolder((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.sax_activity_banner, parent, false));
        }
        return mediaAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            // A holder's banner is made and requested once, so rebinding that holder at another ad
            // slot keeps the banner it already loaded.
            if (adHolder.adView == null) {
                AdView adView = new AdView(activity);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId("YOUR_AD_UNIT_ID");
                ((ViewGroup) adHolder.itemView.findViewById(R.id.framefbnativeBanner)).addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
                adHolder.adView = adView;
            }
            return;
        }
        mediaAdapter.onBindViewHolder(holder, getItemPosition(position));
    }

    public static class AdHolder extends RecyclerView.ViewHolder {
        public AdView adView;

        public AdHolder(ViewGroup container) {
            super(container);
        }
    }
}

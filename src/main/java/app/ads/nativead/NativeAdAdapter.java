/*
 * Mixes a MediaAdapter's rows with banner rows, reading every setting from NativeAdBuilder.
 * getAdCount, isAd and getItemPosition translate positions between this list and the wrapped one.
 * The view listener supplies each ad row's container and moves banners into it and out of it. A
 * banner is created on an ad holder's first bind and dropped when the holder is recycled, so each
 * reuse of the holder makes a new banner and sends a new request.
 */
package app.ads.nativead;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.adapter.MediaAdapter;

/**
 * Shows a MediaAdapter's rows with banner rows between them: at most adLimit banners, one after
 * every adInterval items, counted from position adOffset. A banner that loads nothing leaves its
 * row empty.
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_AD = -1;

    /**
     * This is the builder itself, not a copy, so setter calls after build change this adapter's
     * slots at the next layout without any change notification.
     */
    public final NativeAdBuilder config;

    public NativeAdAdapter(NativeAdBuilder config) {
        this.config = config;
        // The wrapped adapter only ever reports whole-list changes (filtering, selection).
        config.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public static NativeAdBuilder builder(Context context) {
        return new NativeAdBuilder(context);
    }

    /**
     * Ads are only placed where adInterval items precede them, so a short list gets fewer.
     */
    public int getAdCount() {
        int itemsAfterOffset = Math.max(0, config.adapter.getItemCount() - config.adOffset);
        // adInterval must be set to a positive value, because its default of 0 makes this division
        // throw. adLimit also defaults to 0, which places no ads.
        return Math.min(config.adLimit, itemsAfterOffset / config.adInterval);
    }

    public boolean isAd(int position) {
        int p = position - config.adOffset;
        if (p < 0) {
            return false;
        }
        // Example: adOffset 0, adInterval 4, adLimit 3 and 9 items give 2 ads, at positions 4 and
        // 9, in an 11-row list.
        return p % (config.adInterval + 1) == config.adInterval && p / (config.adInterval + 1) < getAdCount();
    }

    /**
     * The wrapped adapter's position for a non-ad position.
     */
    public int getItemPosition(int position) {
        int p = position - config.adOffset;
        if (p < 0) {
            return position;
        }
        // For positions past the offset, the ads already passed are subtracted, never more than
        // getAdCount. In that example, position 10 gives 10 - 2 = item 8.
        return position - Math.min(p / (config.adInterval + 1), getAdCount());
    }

    @Override
    public int getItemCount() {
        return config.adapter.getItemCount() + getAdCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAd(position)) {
            return TYPE_AD;
        }
        return config.adapter.getItemViewType(getItemPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            // The listener builds only the container; the banner is added at bind time.
            return new AdHolder(config.viewListener.createAdContainer(parent));
        }
        return config.adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            if (adHolder.adView == null) {
                AdView adView = new AdView(config.context);
                adView.setAdSize(config.adSize);
                adView.setAdUnitId(config.adUnitId);
                // The banner is put into the container before its request is sent, and the holder
                // keeps it so that rebinding does not send another request.
                config.viewListener.addAdView(adHolder.container, adView);
                adView.loadAd(new AdRequest.Builder().build());
                adHolder.adView = adView;
            }
            return;
        }
        config.adapter.onBindViewHolder(holder, getItemPosition(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            if (adHolder.adView != null) {
                // The listener detaches the banner here. Clearing the field makes the next bind of
                // this holder build and load a fresh one.
                config.viewListener.removeAdView(adHolder.container, adHolder.adView);
                adHolder.adView = null;
            }
        }
    }

    public static class AdHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;
        public AdView adView;

        public AdHolder(ViewGroup container) {
            super(container);
            this.container = container;
        }
    }

    /**
     * Collects the adapter's settings, and build hands the builder itself to the constructor.
     */
    public static class NativeAdBuilder {
        public final Context context;
        public int adLimit;
        public int adOffset;
        public int adInterval;
        public AdSize adSize;
        public String adUnitId;
        public MediaAdapter adapter;
        public NativeAdListener viewListener;

        public NativeAdBuilder(Context context) {
            this.context = context;
        }

        public NativeAdBuilder setAdLimit(int adLimit) {
            this.adLimit = adLimit;
            return this;
        }

        public NativeAdBuilder setAdOffset(int adOffset) {
            this.adOffset = adOffset;
            return this;
        }

        public NativeAdBuilder setAdInterval(int adInterval) {
            this.adInterval = adInterval;
            return this;
        }

        public NativeAdBuilder setAdSize(AdSize adSize) {
            this.adSize = adSize;
            return this;
        }

        public NativeAdBuilder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public NativeAdBuilder setAdapter(MediaAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public NativeAdBuilder setViewListener(NativeAdListener viewListener) {
            this.viewListener = viewListener;
            return this;
        }

        public NativeAdAdapter build() {
            return new NativeAdAdapter(this);
        }
    }
}

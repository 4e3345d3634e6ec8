/*
 * Holds five view references as final public fields, each set once by the constructor. A static
 * inflate(...) creates the binding from R.layout.fragment_recent_images with the default binding
 * component. A concrete subclass supplies the mapped views and the dirty-flag handling.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingUtil;
import galrito.videoplayerallformat.xxvideoplayer.R;

/**
 * Abstract, so the subclass decides how views are found and how pending bindings are tracked.
 */
public abstract class RecentImagesFragmentBindingBase extends ViewDataBinding {

    public final FrameLayout bannerContainer;
    public final FrameLayout progressLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView emptyView;

    /**
     * Inflates R.layout.fragment_recent_images through the inherited inflateInternal(...) and narrows the result
     * to this base type. The root and attachToRoot arguments pass through unchanged.
     */
    public static RecentImagesFragmentBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_recent_images, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Subclasses pass views already cast from their mapped array. The first three arguments go to
     * ViewDataBinding unchanged, and _localFieldCount sets how many observable fields the base
     * tracks.
     */
    public RecentImagesFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, FrameLayout progressLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyView = emptyView;
    }
}

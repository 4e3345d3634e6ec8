/*
 * Keeps five views of the R.layout.fragment_recent_video layout as final public fields, assigned
 * once in the constructor. Among them are one FrameLayout and one RelativeLayout. The static
 * inflate(...) builds the binding from that layout resource with the default binding component.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingUtil;
import galrito.videoplayerallformat.xxvideoplayer.R;

/**
 * The subclass owns the id-to-slot mapping and the dirty-flag bookkeeping; this class only stores
 * the views.
 */
public abstract class RecentVideoFragmentBindingBase extends ViewDataBinding {

    public final FrameLayout progressLayout;
    public final RelativeLayout relativeBanner;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView emptyView;

    /**
     * Inflates R.layout.fragment_recent_video through the inherited inflateInternal(...) and narrows the result to
     * this base type. The root and attachToRoot arguments are passed through as given.
     */
    public static RecentVideoFragmentBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_recent_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The views arrive already cast by the subclass. The first three arguments pass to
     * ViewDataBinding as given, with _localFieldCount naming how many observable fields it tracks.
     */
    public RecentVideoFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout progressLayout, RelativeLayout relativeBanner, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressLayout = progressLayout;
        this.relativeBanner = relativeBanner;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyView = emptyView;
    }
}

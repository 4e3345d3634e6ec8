package app.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.layouts.RecentVideoFragmentBinding;
import app.model.MediaItem2;
import app.ui.adapter.StatusImageAdapter;
import app.util.MediaRegistry;

import java.util.ArrayList;

public class ImageStatusFragment extends ThemeFragment {

    public Context context;
    public RecentVideoFragmentBinding binding;
    public StatusImageAdapter adapter;

    @Override
    public void K(Context context) {
        this.context = context;

        super.K(context);
    }

    @Override
    public void N(Bundle bundle) {
        super.N(bundle);
    }

    @Override
    public View R(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = RecentVideoFragmentBinding.inflate(layoutInflater, viewGroup, false);
        adapter = new StatusImageAdapter(context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(h(), 3, GridLayoutManager.VERTICAL, false);
        this.binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new SpacingDecoration(5));
        this.binding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh reruns the load. showStatuses turns the refresh spinner off.
        this.binding.swipeRefreshLayout.setOnRefreshListener(this::loadStatuses);
        return this.binding.d;
    }

    @Override
    public void U() {
        this.F = true;
    }

    @Override
    public void h0() {

        loadStatuses();
        F = true;
    }

    @Override
    public void S() {

        i.b.a.c_2.b().g(this);

        super.S();
    }


    public class SpacingDecoration extends RecyclerView.n {

        public SpacingDecoration(int space) {
        }

        @Override
        public void d(Rect rect, View view, RecyclerView recyclerView, RecyclerView.a0 state) {
            rect.left = 0;
            rect.right = 5;
            rect.bottom = 0;

            // Every cell gets 5 px of space on its right. Only layout position 0 has no top gap,
            // so in the 3-column grid, positions 1 and 2 of the first row still get 5 px on top.
            if (recyclerView.getChildLayoutPosition(view) == 0)
                rect.top = 0;
            else
                rect.top = 5;
        }
    }

    /**
     * Gathers the main image statuses, then the extra ones, on the io thread, and hands the
     * combined list to showStatuses on the main thread. If collecting throws, the error handler
     * does nothing, so showStatuses is not called.
     */
    public void loadStatuses() {
        try {
            // collect the statuses on an io thread and deliver them on the main thread
            e.a.b_2 observable = e.a.b_2.a(emitter -> {
                try {
                    ArrayList<MediaItem2> mediaItemsList = new ArrayList<>();
                    ArrayList<MediaItem2> imageList = MediaRegistry.getImageStatuses(k());
                    // An empty source adds nothing. Main statuses always come before extra ones,
                    // which sets their order in the grid.
                    if (!imageList.isEmpty()) {
                        mediaItemsList.addAll(imageList);
                    }
                    ArrayList<MediaItem2> imageList2 = MediaRegistry.getExtraImageStatuses(k());
                    if (!imageList2.isEmpty()) {
                        mediaItemsList.addAll(imageList2);
                    }

                    // Clearing before refilling keeps the same shared list object. Anyone already
                    // holding MediaRegistry.imageStatuses, such as adapter.list, sees the new
                    // contents, and a refresh does not duplicate entries.
                    MediaRegistry.imageStatuses.clear();
                    MediaRegistry.imageStatuses.addAll(mediaItemsList);
                    ((e.a.k.e.a.b_2.a_2) emitter).d(mediaItemsList);
                } catch (Throwable th) {
                    ((e.a.k.e.a.b_2.a_2) emitter).c(th);
                }
                ((e.a.k.e.a.b_2.a_2) emitter).b();
            }).g(e.a.l.a_2.b).c(e.a.g.a.a_2.a());
            e.a.j.b_2 errorHandler = (e.a.j.b_2<Throwable>) throwable -> { };
            e.a.j.b_2<Object> emptyConsumer = e.a.k.b.a_2.c;
            e.a.j.a_2 emptyAction = e.a.k.b.a_2.b;
            e.a.b_2 withErrorHandler = observable.b(emptyConsumer, errorHandler, emptyAction, emptyAction);
            e.a.j.b_2 resultHandler = (e.a.j.b_2<ArrayList<MediaItem2>>) this::showStatuses;
            e.a.b_2 withResultHandler = withErrorHandler.b(resultHandler, emptyConsumer, emptyAction, emptyAction);
            e.a.j.a_2 completeHandler = () -> { };
            withResultHandler.b(emptyConsumer, emptyConsumer, completeHandler, emptyAction).d();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void showStatuses(ArrayList<MediaItem2> mediaItemsList) {
        StatusImageAdapter adapter = this.adapter;
        // The adapter is given the shared registry list rather than the argument. Both hold the
        // same items, because the registry was just refilled with them.
        adapter.list = MediaRegistry.imageStatuses;
        adapter.b_4.b();
        binding.progressLayout.setVisibility(View.GONE);
        // The empty view shows only when both sources returned nothing.
        binding.emptyView.setVisibility(mediaItemsList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}

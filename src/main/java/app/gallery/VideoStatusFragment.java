package app.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoListAdapter;
import app.databinding.layouts.SavedFragmentBinding;
import app.model.MediaItem2;
import app.util.MediaRegistry;

import java.util.ArrayList;

public class VideoStatusFragment extends ThemeFragment {

    public Context context;
    public SavedFragmentBinding binding;
    public VideoListAdapter adapter;

    public VideoStatusFragment() {
        Log.e("Whatsapp_StatusSavedAdapter", "Whatsapp_SavedFragment");
    }

    @Override
    public void N(Bundle bundle) {
        super.N(bundle);
    }

    @Override
    public void K(Context context) {
        this.context = context;
        super.K(context);
    }

    @Override
    public View R(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = SavedFragmentBinding.inflate(layoutInflater, viewGroup, false);
        adapter = new VideoListAdapter(context);
        Log.e("Whatsapp_StatusSavedAdapter", "Whatsapp_StatusSavedAdapter");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(h(), 3, GridLayoutManager.VERTICAL, false);
        this.binding.recyclerView.setLayoutManager(gridLayoutManager);
        this.binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new SpacingDecoration(5));

        // A pull-to-refresh reloads, and showStatuses stops the spinner.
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

        this.F = true;
    }

    @Override
    public void S() {

        i.b.a.c_2.b().g(this);

        super.S();
    }


    /**
     * Gathers the main video statuses, then the extra ones, on the io thread, and passes the
     * combined list to showStatuses on the main thread. If collecting throws, the error handler
     * does nothing and the list is left as it was.
     */
    public void loadStatuses() {
        try {
            // collect the statuses on an io thread and deliver them on the main thread
            e.a.b_2 observable = e.a.b_2.a(emitter -> {
                try {
                    ArrayList<MediaItem2> mediaItemsList = new ArrayList<>();

                    ArrayList<MediaItem2> imageList = MediaRegistry.getVideoStatuses(k());
                    // An empty source adds nothing. Main statuses always precede extra ones in the
                    // grid.
                    if (!imageList.isEmpty()) {
                        mediaItemsList.addAll(imageList);
                    }
                    ArrayList<MediaItem2> imageList2 = MediaRegistry.getExtraVideoStatuses(k());
                    if (!imageList2.isEmpty()) {
                        mediaItemsList.addAll(imageList2);
                    }

                    // The registry's list is emptied and refilled, so repeated refreshes never
                    // stack duplicates. It receives a copy of the items, while the adapter gets
                    // mediaItemsList itself.
                    MediaRegistry.videoStatuses.clear();
                    MediaRegistry.videoStatuses.addAll(mediaItemsList);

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
        VideoListAdapter adapter = this.adapter;
        // Unlike the image grid, the adapter holds the emitted list, not
        // MediaRegistry.videoStatuses.
        adapter.list = mediaItemsList;
        adapter.b_4.b();
        binding.progressLayout.setVisibility(View.GONE);
        // The empty view appears only when neither source returned anything.
        binding.emptyView.setVisibility(mediaItemsList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    public class SpacingDecoration extends RecyclerView.n {

        public SpacingDecoration(int space) {
        }

        @Override
        public void d(Rect rect, View view, RecyclerView recyclerView, RecyclerView.a0 state) {
            rect.left = 0;
            rect.right = 5;
            rect.bottom = 0;

            // Cells get 5 px on the right. Every position except 0 gets 5 px on top, so items 1
            // and 2 in the first row of three still have a top gap.
            if (recyclerView.getChildLayoutPosition(view) == 0)
                rect.top = 0;
            else
                rect.top = 5;
        }
    }
}

/*
 * Shows video statuses in a three-column grid, reloading them on every resume and on
 * pull-to-refresh. loadStatuses reads MediaRegistry's video statuses and then its extra video
 * statuses on an io thread. showStatuses then runs on the main thread: it refills
 * MediaRegistry.videoStatuses, gives the adapter the new list and updates the progress, empty and
 * refresh views. onAttach stores the context that onCreateView, called later by the lifecycle,
 * uses to build the adapter.
 */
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
import app.databinding.layouts.SavedFragmentBindingBase;
import app.data.StatusFile;
import app.util.MediaRegistry;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class VideoStatusFragment extends ThemeFragment {

    /**
     * Assigned in onAttach before onCreateView runs, so the adapter always receives it.
     */
    public Context context;
    public SavedFragmentBindingBase binding;
    public VideoListAdapter adapter;

    public VideoStatusFragment() {
        Log.e("Whatsapp_StatusSavedAdapter", "Whatsapp_SavedFragment");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = SavedFragmentBinding.inflate(layoutInflater, viewGroup, false);
        adapter = new VideoListAdapter(context);
        Log.e("Whatsapp_StatusSavedAdapter", "Whatsapp_StatusSavedAdapter");

        // Three columns, scrolling vertically, filled in adapter order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        this.binding.recyclerView.setLayoutManager(gridLayoutManager);
        this.binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new SpacingDecoration(5));

        // Pull-to-refresh runs the same load as onResume; the spinner stays on until showStatuses
        // clears it.
        this.binding.swipeRefreshLayout.setOnRefreshListener(this::loadStatuses);
        return this.binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Each resume starts a new load, so files added while the fragment was hidden show up; the
        // result arrives after onResume returns.
        loadStatuses();

        super.onResume();
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    /**
     * Wraps the directory reads in an Observable that works on an io thread and delivers on the
     * main thread; nothing happens until the subscribe at the end, and each call is a separate
     * load.
     */
    public void loadStatuses() {
        try {
            // collect the statuses on an io thread and deliver them on the main thread
            Observable observable = Observable.create(emitter -> {
                try {
                    ArrayList<StatusFile> mediaItemsList = new ArrayList<>();

                    // Main statuses come first, then extra ones. With 4 main and 1 extra, indices
                    // 0 to 3 hold main items and index 4 the extra one.
                    ArrayList<StatusFile> mainStatuses = MediaRegistry.getVideoStatuses(getContext());
                    if (!mainStatuses.isEmpty()) {
                        mediaItemsList.addAll(mainStatuses);
                    }
                    ArrayList<StatusFile> businessStatuses = MediaRegistry.getExtraVideoStatuses(getContext());
                    if (!businessStatuses.isEmpty()) {
                        mediaItemsList.addAll(businessStatuses);
                    }

                    // A single emission carries the whole list, including an empty one, so
                    // showStatuses always decides between the grid and the empty view.
                    emitter.onNext(mediaItemsList);
                } catch (Throwable th) {
                    emitter.onError(th);
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Consumer errorHandler = (Consumer<Throwable>) throwable -> { };
            Observable withErrorHandler = observable.doOnError(errorHandler);
            Consumer resultHandler = (Consumer<ArrayList<StatusFile>>) this::showStatuses;
            // doOnNext follows observeOn, so showStatuses runs on the main thread and may update
            // the views.
            Observable withResultHandler = withErrorHandler.doOnNext(resultHandler);
            Action completeHandler = () -> { };
            withResultHandler.doOnComplete(completeHandler).subscribe();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void showStatuses(ArrayList<StatusFile> mediaItemsList) {
        // The registry's list is emptied and refilled on the main thread, so repeated or
        // overlapping refreshes never stack duplicates. It receives a copy of the items, while
        // the adapter gets mediaItemsList itself.
        MediaRegistry.videoStatuses.clear();
        MediaRegistry.videoStatuses.addAll(mediaItemsList);
        // The adapter takes this list object itself, so the next load replaces the adapter's
        // reference rather than refilling it.
        adapter.items = mediaItemsList;
        adapter.notifyDataSetChanged();
        binding.progressLayout.setVisibility(View.GONE);
        // The empty view appears only when the load returned zero items.
        binding.emptyView.setVisibility(mediaItemsList.isEmpty() ? View.VISIBLE : View.GONE);
        // Stops the spinner for loads started by a swipe as well as by onResume.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        public SpacingDecoration(int space) {
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // Fixed pixel offsets: 5 to the right of every item and nothing on the left or bottom.
            rect.left = 0;
            rect.right = 5;
            rect.bottom = 0;

            // Only layout position 0, the top-left cell, gets no top gap; its two neighbours in
            // the first row still get 5 above them.
            if (recyclerView.getChildLayoutPosition(view) == 0)
                rect.top = 0;
            else
                rect.top = 5;
        }
    }
}

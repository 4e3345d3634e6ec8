/*
 * Shows image statuses in a three-column grid that reloads on every resume and on every
 * pull-to-refresh. loadStatuses gathers MediaRegistry's image statuses and then its extra image
 * statuses on an io thread. showStatuses then runs on the main thread: it copies the result into
 * the shared MediaRegistry.imageStatuses list, points the adapter at that list and updates the
 * progress, empty and refresh views. The context saved in onAttach is the one the adapter is built
 * with in onCreateView, which the lifecycle calls later.
 */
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
import app.databinding.layouts.RecentVideoFragmentBindingBase;
import app.data.StatusFile;
import app.ui.adapter.StatusImageAdapter;
import app.util.MediaRegistry;


import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;

public class ImageStatusFragment extends ThemeFragment {

    /**
     * Set in onAttach, which runs before onCreateView, so it is already present when the adapter
     * is constructed.
     */
    public Context context;
    public RecentVideoFragmentBindingBase binding;
    public StatusImageAdapter adapter;

    @Override
    public void onAttach(Context context) {
        this.context = context;

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = RecentVideoFragmentBinding.inflate(layoutInflater, viewGroup, false);
        adapter = new StatusImageAdapter(context);
        // Items fill rows of three, top to bottom, in adapter order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        this.binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new SpacingDecoration(5));
        this.binding.recyclerView.setAdapter(adapter);
        // A swipe reruns the same load that onResume starts; showStatuses turns the spinner off
        // once the result arrives.
        this.binding.swipeRefreshLayout.setOnRefreshListener(this::loadStatuses);
        return this.binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {

        // Reloading on each resume picks up statuses that appeared while the fragment was away.
        // The call only starts the work, which finishes after super.onResume has returned.
        loadStatuses();
        super.onResume();
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        public SpacingDecoration(int space) {
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // Offsets are fixed pixel values: 5 on the right of each item, none on the left or
            // bottom.
            rect.left = 0;
            rect.right = 5;
            rect.bottom = 0;

            // Only the item at layout position 0, the top-left cell, loses the top gap; the other
            // two cells of the first row still get 5 above them.
            if (recyclerView.getChildLayoutPosition(view) == 0)
                rect.top = 0;
            else
                rect.top = 5;
        }
    }

    /**
     * Builds a cold Observable that runs the block on an io thread and hands the result to the
     * main thread, then subscribes once; each call starts its own independent load.
     */
    public void loadStatuses() {
        try {
            // collect the statuses on an io thread and deliver them on the main thread
            Observable observable = Observable.create(emitter -> {
                try {
                    ArrayList<StatusFile> mediaItemsList = new ArrayList<>();
                    // Main statuses go first and extra statuses after. With 3 main and 2 extra,
                    // the main items sit at indices 0 to 2 and the extra ones at 3 and 4.
                    ArrayList<StatusFile> mainStatuses = MediaRegistry.getImageStatuses(getContext());
                    if (!mainStatuses.isEmpty()) {
                        mediaItemsList.addAll(mainStatuses);
                    }
                    ArrayList<StatusFile> businessStatuses = MediaRegistry.getExtraImageStatuses(getContext());
                    if (!businessStatuses.isEmpty()) {
                        mediaItemsList.addAll(businessStatuses);
                    }

                    // The list is emitted once even when empty, so an empty result still reaches
                    // showStatuses and shows the empty view.
                    emitter.onNext(mediaItemsList);
                } catch (Throwable th) {
                    emitter.onError(th);
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Consumer errorHandler = (Consumer<Throwable>) throwable -> { };
            Observable withErrorHandler = observable.doOnError(errorHandler);
            Consumer resultHandler = (Consumer<ArrayList<StatusFile>>) this::showStatuses;
            // doOnNext comes after observeOn, so showStatuses runs on the main thread, where the
            // views may be touched.
            Observable withResultHandler = withErrorHandler.doOnNext(resultHandler);
            Action completeHandler = () -> { };
            // Nothing in the chain runs until this subscribe call.
            withResultHandler.doOnComplete(completeHandler).subscribe();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void showStatuses(ArrayList<StatusFile> mediaItemsList) {
        // Clearing before refilling keeps the same shared list object. Anyone already holding
        // MediaRegistry.imageStatuses, such as adapter.list, sees the new contents, and a refresh
        // does not duplicate entries. It is done here, on the main thread that reads the list.
        MediaRegistry.imageStatuses.clear();
        MediaRegistry.imageStatuses.addAll(mediaItemsList);
        adapter.list = MediaRegistry.imageStatuses;
        adapter.notifyDataSetChanged();
        binding.progressLayout.setVisibility(View.GONE);
        // The empty view follows each load: it is shown for zero items and hidden otherwise.
        binding.emptyView.setVisibility(mediaItemsList.isEmpty() ? View.VISIBLE : View.GONE);
        // Stops the refresh spinner whether the load came from a swipe or from onResume.
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}

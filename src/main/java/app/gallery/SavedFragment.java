/*
 * Scans images and then videos on RxJava's io scheduler and shows the combined list in the grid.
 * onStart and loadSaved build the same chain. onSavedLoaded receives the list on the main thread,
 * copies it into MediaRegistry.items, gives the same list to the adapter and clears the progress
 * and refresh indicators. A failed scan only clears the indicators. onCreateView builds the
 * adapter with the context stored in onAttach.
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

import app.adapter.ImageListAdapter;
import app.databinding.layouts.RecentImagesFragmentBinding;
import app.databinding.layouts.RecentImagesFragmentBindingBase;
import app.data.StatusFile;
import app.util.MediaRegistry;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows scanned images and videos in a three-column grid. The list reloads on every start and on
 * swipe-to-refresh.
 */
public class SavedFragment extends ThemeFragment {

    /**
     * Created in onCreateView; onSavedLoaded replaces its items list.
     */
    public ImageListAdapter adapter;
    /**
     * Set in onCreateView and read by both scan chains, which run from onStart and from refresh,
     * after the view exists.
     */
    public RecentImagesFragmentBindingBase binding;
    public Context context;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Runs the same scan as onStart; swipe-to-refresh triggers it.
     */
    public void loadSaved() {

        try {
            // scan on the io scheduler, deliver the result on the main thread
            Observable.<ArrayList>create(
                    emitter -> {
                        try {
                            // A fresh list is made for each scan, so the adapter's previous list
                            // is never changed in place.
                            ArrayList<StatusFile> items = new ArrayList<>();

                            // Images are added before videos, so the combined list keeps that
                            // order.
                            ArrayList<StatusFile> found = MediaRegistry.scanImages(getContext());
                            if (!found.isEmpty()) items.addAll(found);

                            // If either scan throws, nothing is emitted, so a partial list never
                            // reaches the grid.
                            found = MediaRegistry.scanVideos(getContext());
                            if (!found.isEmpty()) items.addAll(found);

                            emitter.onNext(items);
                        } catch (Throwable th) {
                            // Any Throwable from the scans, errors included, becomes the stream's
                            // error.
                            emitter.onError(th);
                        }
                        // This is also reached after onError. The create emitter ignores a second
                        // terminal event, so downstream sees only one.
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(
                            (Consumer<Throwable>) throwable -> {
                                // A failed scan still ends the loading state; the grid keeps its
                                // previous contents.
                                binding.progressLayout.setVisibility(View.GONE);
                                binding.swipeRefreshLayout.setRefreshing(false);
                            }
                    )
                    .doOnNext(
                            (Consumer<ArrayList>) this::onSavedLoaded
                    )
                    .doOnComplete(
                            () -> {
                            }
                    )
                    // doOnError above handles the error; an error consumer here keeps RxJava from
                    // passing it on to its global handler, which ends the app.
                    .subscribe(items -> { }, throwable -> { });
        } catch (Exception e) {
            // Errors while setting up the chain are only logged; the grid keeps its previous
            // contents.
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. It swaps the adapter's list reference instead of copying it, hides
     * the progress layout and stops the refresh spinner.
     */
    public void onSavedLoaded(ArrayList items) {

        // MediaRegistry.items is shared state, read on the main thread, so it is replaced here and
        // not on the scanning thread. A scan that throws leaves the previous contents in place.
        MediaRegistry.items.clear();
        // MediaRegistry.items receives the elements, while the adapter keeps the list object
        // itself, so they are two separate lists with the same entries.
        MediaRegistry.items.addAll(items);
        adapter.items = items;
        // The whole list is redrawn, since the new list may differ at any position.
        adapter.notifyDataSetChanged();
        binding.progressLayout.setVisibility(View.GONE);
        // An empty result shows the empty view instead of a blank grid.
        binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Inflated without attaching; the fragment returns the root, and the framework attaches
        // it.
        binding = RecentImagesFragmentBinding.inflate(layoutInflater, viewGroup, false);
        // onAttach runs before onCreateView, so context is already set here.
        adapter = new ImageListAdapter(context);
        // Three columns, vertical, not reversed.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(5));
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadSaved);
        return binding.getRoot();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Rescans on every start, so returning to the fragment refreshes the grid.
     */
    public void onStart() {

        // This runs before super.onStart, and the view already exists, since onStart follows
        // onCreateView.
        try {
            // scan on the io scheduler, deliver the result on the main thread
            Observable.<ArrayList>create(
                    emitter -> {
                        try {
                            ArrayList<StatusFile> items = new ArrayList<>();

                            ArrayList<StatusFile> found = MediaRegistry.scanImages(getContext());
                            if (!found.isEmpty()) items.addAll(found);

                            found = MediaRegistry.scanVideos(getContext());
                            if (!found.isEmpty()) items.addAll(found);

                            emitter.onNext(items);
                        } catch (Throwable th) {
                            emitter.onError(th);
                        }
                        // As in loadSaved, this completes after an error too, and only the first
                        // terminal event is delivered.
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(
                            (Consumer<Throwable>) throwable -> {
                                // A failed scan still ends the loading state; the grid keeps its
                                // previous contents.
                                binding.progressLayout.setVisibility(View.GONE);
                                binding.swipeRefreshLayout.setRefreshing(false);
                            }
                    )
                    .doOnNext(
                            (Consumer<ArrayList>) this::onSavedLoaded
                    )
                    .doOnComplete(
                            () -> {
                            }
                    )
                    // doOnError above handles the error; an error consumer here keeps RxJava from
                    // passing it on to its global handler, which ends the app.
                    .subscribe(items -> { }, throwable -> { });
        } catch (Exception e) {
            // Setup errors are only logged; the scan runs again on the next start or refresh.
            e.printStackTrace();
        }
        super.onStart();
    }

    public void onAttach(Context context) {
        // Stored before super.onAttach so that it is ready for onCreateView.
        this.context = context;
        super.onAttach(context);
    }

    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Adds 5 px to the right of every item and 5 px above every item except position 0. Only the
     * very first cell gets no top offset, so the other cells of the first row start 5 px lower.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public GridSpacingItemDecoration(int space) {
        }

        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            rect.left = 0;
            rect.right = 5;
            rect.bottom = 0;
            // getChildLayoutPosition gives the item's layout position, so the zero top follows the
            // first item, not the first child on screen.
            if (recyclerView.getChildLayoutPosition(view) == 0) {
                rect.top = 0;
            } else {
                rect.top = 5;
            }
        }
    }
}

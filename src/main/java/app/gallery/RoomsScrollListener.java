package app.gallery;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.EndlessScrollListener;

/**
 * Ties the endless-scroll behaviour to the rooms fragment: its load-more hook appends rooms.
 */
public class RoomsScrollListener extends EndlessScrollListener {

    public final RoomsFragment fragment;

    public RoomsScrollListener(RoomsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    /**
     * Appends another set of rooms and refreshes the list once the scroll callback is over.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        RoomsFragment.reloadRooms(fragment);
        view.post(() -> fragment.adapter.notifyDataSetChanged());
    }
}

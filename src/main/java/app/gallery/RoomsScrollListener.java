package app.gallery;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.EndlessScrollListener;

/**
 * Ties the endless-scroll behaviour to the rooms fragment; adds no behaviour of its own.
 */
public class RoomsScrollListener extends EndlessScrollListener {

    public final RoomsFragment fragment;

    public RoomsScrollListener(RoomsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }
}

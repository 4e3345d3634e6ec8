/*
 * Keeps a small state machine across scroll callbacks: loading is true while a page is being
 * requested, previousTotalItemCount holds the count seen last, and currentPage counts requests.
 * Each onScrolled reads the last visible position and the item count from the LinearLayoutManager.
 */
package app.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more rows through onLoadMore when the list is scrolled to within visibleThreshold rows
 * of its end. It waits for the item count to grow before it asks again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotalItemCount = 0;
    /**
     * Starts true, so the first rows that appear count as a finished load rather than starting a
     * request.
     */
    public boolean loading = true;
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // A shrunken list starts over from the first page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        // The count grew, so the last request has been served.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // With a threshold of 5 and 40 rows, a request fires once the last visible position
        // reaches 36, since 36 + 5 = 41 is more than 40 while 35 + 5 = 40 is not.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    /**
     * Adds the next page of rows; page counts from 1.
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}

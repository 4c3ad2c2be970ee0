package com.lorleria.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the last row is visible. It then waits until setLoaded is called,
 * so a page is asked only once, or until the list holds fewer rows than when it asked (a list
 * refreshed with a new adapter), which pages anew. The (0, 0) call RecyclerView makes after a
 * layout counts too, so a list that does not scroll itself still pages.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    private boolean loading;

    private int askedAt;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount < askedAt) {
            loading = false;
        }
        if (!loading && itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            loading = true;
            askedAt = itemCount;
            onScrolledToEnd();
        }
    }

    /**
     * Called when the next page has arrived, so the end of the list may ask again.
     */
    public void setLoaded() {
        loading = false;
    }

    public abstract void onScrolledToEnd();
}

/*
 * Fires onLoadMore when scrolling stops, the last scroll moved toward the end of the list, and the
 * final item is fully on screen. onScrolled records the direction and onScrollStateChanged checks
 * it at idle.
 */
package com.zendeza.petmall.Adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For a LinearLayoutManager list: onLoadMore() when an upward swipe stops on the last item.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingUpward) {
            // The cast assumes the list uses a LinearLayoutManager or a subclass of it.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With 20 items, this fires only when item 19 is completely visible.
            if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy means the content moved toward the end. Only the last delta before idle
        // counts.
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore();
}

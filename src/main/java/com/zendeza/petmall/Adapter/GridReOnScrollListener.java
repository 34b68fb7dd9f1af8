/*
 * Fires onLoadMore when scrolling stops after a move toward the end and the furthest visible item
 * in any span is the last item. Direction is stored in onScrolled and checked at idle.
 */
package com.zendeza.petmall.Adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * For a StaggeredGridLayoutManager list: onLoadMore() when an upward swipe stops at the end.
 */
public abstract class GridReOnScrollListener extends RecyclerView.OnScrollListener {
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingUpward) {
            // The cast assumes a StaggeredGridLayoutManager.
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int last = -1;
            // A staggered grid reports one last visible position per span, so the largest one is
            // taken. For example, spans [18, 19] with 20 items give 19, which triggers a load.
            // Partly visible items count here, unlike the linear listener.
            for (int position : manager.findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            if (last == manager.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy is movement toward the end. The last delta before idle decides.
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore();
}

/*
 * Extends the one-layout adapter with an optional footer view placed one slot past the data. The
 * item count, the view type and view creation all treat position == data size as the footer while
 * a footer is set. Data rows still go through the base binding and click wiring.
 */
package com.zendeza.petmall.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import java.util.List;

/**
 * Same as DataAdapter, plus an optional footer view shown after the last item.
 */
public abstract class MyAdapter<T> extends DataAdapter<T> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private View footerView;

    /**
     * This is a separate interface from DataAdapter's. Its listener is adapted to the base one
     * below.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    public MyAdapter(Context context, int layoutId, List<T> list) {
        super(context, layoutId, list);
    }

    public void setmOnItemClickListener(final onItemClickListener listener) {
        // The method reference wraps the listener in the base interface, so clicks reach it with
        // the adapter position.
        super.setmOnItemClickListener(listener::onItemClick);
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // A full refresh adds or removes the extra footer slot.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 data items, positions 0 to 4 are rows and position 5 is the footer.
        return footerView != null && position == super.getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // A view can have only one parent. If a footer holder is created again, the footer
            // view is first detached from wherever it was last attached.
            if (footerView.getParent() != null) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            return new DataHolder(footerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // The footer is never bound, so it keeps whatever content was given to it.
        if (getItemViewType(position) != TYPE_FOOTER) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (footerView != null ? 1 : 0);
    }
}

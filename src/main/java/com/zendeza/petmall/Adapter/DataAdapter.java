/*
 * A generic one-layout RecyclerView adapter. Subclasses fill each row in onBindView, and this
 * class inflates layoutId for every row, counts rows from the backing list and wires an optional
 * row click. The list given to the constructor is the one counted and changed, so the caller and
 * the adapter always see the same contents.
 */
package com.zendeza.petmall.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over the caller's own list: updateData/addData change that list in place.
 */
public abstract class DataAdapter<T> extends RecyclerView.Adapter<DataHolder> {
    protected Context mContext;
    private final int layoutId;
    private final List<T> list;
    /**
     * When this is null, rows get no click handler. Rows bound before it is set get one only when
     * they are bound again.
     */
    private onItemClickListener mOnItemClickListener;

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    public DataAdapter(Context context, int layoutId, List<T> list) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public void setmOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public abstract void onBindView(DataHolder holder, int position);

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row takes its layout params from
        // the parent while RecyclerView attaches the view itself.
        return new DataHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DataHolder holder, int position) {
        onBindView(holder, position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so it
                    // reflects any moves made since the row was bound.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updateData(List<T> data) {
        // The copy matters when data is this adapter's own list: clearing first would empty the
        // source before addAll could read it. A null argument just empties the list.
        List<T> copy = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        list.clear();
        list.addAll(copy);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            list.addAll(new ArrayList<>(data));
        }
        // This notifies even when data is null and nothing was added.
        notifyDataSetChanged();
    }
}

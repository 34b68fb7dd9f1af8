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
 * Same as DataAdapter, plus an optional footer view shown after the last item.
 */
public abstract class MyAdapter<T> extends RecyclerView.Adapter<DataHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    protected Context mContext;
    private final int layoutId;
    private final List<T> list;
    private View footerView;
    private onItemClickListener mOnItemClickListener;

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    public MyAdapter(Context context, int layoutId, List<T> list) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public void setmOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public abstract void onBindView(DataHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return footerView != null && position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (footerView.getParent() != null) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            return new DataHolder(footerView);
        }
        return new DataHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DataHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        onBindView(holder, position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size() + (footerView != null ? 1 : 0);
    }

    public void updateData(List<T> data) {
        List<T> copy = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        list.clear();
        list.addAll(copy);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            list.addAll(new ArrayList<>(data));
        }
        notifyDataSetChanged();
    }
}

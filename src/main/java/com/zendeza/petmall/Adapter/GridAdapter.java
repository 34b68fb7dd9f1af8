/*
 * A ListView/GridView-style adapter over the home grid items. Each cell reuses or inflates
 * item_home_grid, hides its text and loads the item's image through the shared Glide helper. Ids
 * are simply positions.
 */
package com.zendeza.petmall.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendeza.petmall.Home.Bean.HomeBean;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.Static;

import java.util.List;

/**
 * Home category grid: one picture per cell.
 */
public class GridAdapter extends BaseAdapter {
    private final List<HomeBean.DatasBean.Home11Bean.ItemBeanX> list;
    private final Context context;

    public GridAdapter(List<HomeBean.DatasBean.Home11Bean.ItemBeanX> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is reused as is. Only a fresh one is inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_grid, parent, false);
        }
        ImageView gridImg = convertView.findViewById(R.id.gridImg);
        TextView gridTv = convertView.findViewById(R.id.gridTv);
        // The text is hidden on every call, so a recycled cell never shows text.
        gridTv.setVisibility(View.GONE);
        // The request targets the same ImageView each time, so a recycled cell's earlier load is
        // replaced by this one.
        Static.GlideWithPlaceHolder(context, list.get(position).getImage()).into(gridImg);
        return convertView;
    }
}

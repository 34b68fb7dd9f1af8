/*
 * Presents one page of the recommended goods list as grid cells. The page's window is found from
 * pageIndex and pageSize, and each cell position is offset into the shared full list. Several
 * adapters can share one list, each showing its own slice.
 */
package com.zendeza.petmall.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendeza.petmall.GoodsDetail.Bean.CommendListBean;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.Static;

import java.util.List;

/**
 * One page (pageIndex, pageSize) of the recommended goods: picture and name per cell.
 */
public class MyGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<CommendListBean.DatasBean.GoodsListBean> list;
    private final int pageIndex;
    private final int pageSize;

    public MyGridViewAdapter(Context context, List<CommendListBean.DatasBean.GoodsListBean> list, int pageIndex, int pageSize) {
        this.context = context;
        this.list = list;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // This counts the page size or whatever remains after earlier pages. With 10 goods and a
        // page size of 8, page 0 shows 8 and page 1 shows min(8, 2) = 2.
        return Math.min(pageSize, list.size() - pageIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        // The cell position is turned into an index in the full list, so cell 1 of page 1 with
        // pageSize 8 is item 9.
        return list.get(position + pageIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the full list, so ids differ across pages.
        return position + pageIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_grid, parent, false);
        }
        // The same offset as in getItem chooses this cell's goods.
        CommendListBean.DatasBean.GoodsListBean bean = list.get(position + pageIndex * pageSize);
        ImageView gridImg = convertView.findViewById(R.id.gridImg);
        TextView gridTv = convertView.findViewById(R.id.gridTv);
        gridTv.setText(bean.getGoods_name());
        // This uses the Four placeholder variant of the Glide helper, unlike the home grid.
        Static.GlideWithPlaceHolderFour(context, bean.getGoods_image_url()).into(gridImg);
        return convertView;
    }
}

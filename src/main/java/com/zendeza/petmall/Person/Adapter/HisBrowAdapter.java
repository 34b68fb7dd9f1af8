/*
 * Binds browsing-history entries into rows. Each row gets the goods name, the promotion price, the
 * browse day text and image, a shop button wired as a child click, and an overlay for goods that
 * are unavailable by state or stock. Rows are grouped by day: a row shows its day header only when
 * its browsetime_day differs from the previous row in mData. The list must therefore arrive
 * ordered by day for each day to get exactly one header.
 */
package com.zendeza.petmall.Person.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendeza.petmall.Person.Bean.BrowHistoryBean;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.Static;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HisBrowAdapter extends BaseQuickAdapter<BrowHistoryBean.DatasBean.GoodsbrowseListBean,BaseViewHolder> {

    public HisBrowAdapter(int layoutResId, List<BrowHistoryBean.DatasBean.GoodsbrowseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowHistoryBean.DatasBean.GoodsbrowseListBean item) {
        // The shop button click goes to the item child click listener that the caller registers.
        helper.setText(R.id.itemBrowHisGoodsName,item.getGoods_name())
              .setText(R.id.itemBrowHisGoodsPrice,item.getGoods_promotion_price())
              .setText(R.id.itemBrowHisTime,item.getBrowsetime_day())
              .addOnClickListener(R.id.itemBrowHisShop);

        ImageView itemBrowHisGoodsImg = helper.getView(R.id.itemBrowHisGoodsImg);
        Static.GlideWithPlaceHolderFour(mContext,item.getGoods_image_url()).into(itemBrowHisGoodsImg);

        ImageView itemCollectGoodsImgNull = helper.getView(R.id.itemCollectGoodsImgNull);
        LinearLayout itemBrowHisLineTime = helper.getView(R.id.itemBrowHisLineTime);

        String goods_state = item.getGoods_state();
        // Uses the same availability rule as the favorites list. State "0" shows yixiajia;
        // otherwise storage at or below zero shows yishouxin. setXia on the item records whether
        // either overlay applied, and storage must parse as an integer.
        if (goods_state.equals("0")){
            itemCollectGoodsImgNull.setVisibility(View.VISIBLE);
            itemCollectGoodsImgNull.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.yixiajia));
            item.setXia(true);
        }else {
            int goodsStop = Integer.valueOf(item.getGoods_storage());
            if (goodsStop<=0){
                itemCollectGoodsImgNull.setVisibility(View.VISIBLE);
                itemCollectGoodsImgNull.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.yishouxin));
                item.setXia(true);
            }else {
                itemCollectGoodsImgNull.setVisibility(View.GONE);
                item.setXia(false);
            }
        }

        // The date header is shown only on the first item of each day
        int layoutPosition = helper.getLayoutPosition();
        // Position 0 has no previous row, so it always shows the header. For example, days A, A, B
        // give headers on rows 0 and 2 only.
        if (layoutPosition!=0){

            String browsetime_day = mData.get(layoutPosition).getBrowsetime_day();
            String browsetime_dayBef = mData.get(layoutPosition-1).getBrowsetime_day();
            if (browsetime_day.equals(browsetime_dayBef)){
                itemBrowHisLineTime.setVisibility(View.GONE);
            }else {
                itemBrowHisLineTime.setVisibility(View.VISIBLE);
            }

        }else {
            itemBrowHisLineTime.setVisibility(View.VISIBLE);
        }

    }
}

/*
 * Fills one row of the active assistance goods list from a PowerGoodsListBean, using
 * BaseQuickAdapter's per-item convert callback.
 */
package com.zendeza.petmall.Power.Adapter;

import android.widget.ImageView;

import com.zendeza.petmall.Power.Bean.PowerActiviBean;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.Static;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PowerActiviAdapter extends BaseQuickAdapter<PowerActiviBean.DatasBean.PowerGoodsListBean,BaseViewHolder> {

    public PowerActiviAdapter(int layoutResId, List<PowerActiviBean.DatasBean.PowerGoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PowerActiviBean.DatasBean.PowerGoodsListBean item) {

        // The help count is wrapped in fixed text, so a count of "3" shows as 需3人; a null count
        // would print as "null" through string concatenation.
        helper.setText(R.id.powerActiviGoodsName,item.getGoods_name())
                .setText(R.id.powerActiviGoodsNum,"需"+item.getGoods_help_num()+"人")
                .setText(R.id.powerActiviGoodsPowerPrice,item.getActive_goods_price())
                .setText(R.id.powerActiviGoodsPrice,"原价¥"+item.getGoods_price());

        ImageView powerActiviGoodsImg = helper.getView(R.id.powerActiviGoodsImg);
        Static.GlideWithPlaceHolderFour(mContext, item.getGoods_image_url()).into(powerActiviGoodsImg);
    }
}

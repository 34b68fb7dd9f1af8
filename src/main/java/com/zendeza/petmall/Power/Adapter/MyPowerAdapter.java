/*
 * Binds each started assistance record to one list row through BaseQuickAdapter, which calls
 * convert once per visible item with a recycled holder. The row shows a formatted add time, the
 * goods name, the price, a goods image and a status label chosen from power_status.
 */
package com.zendeza.petmall.Power.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zendeza.petmall.Power.Bean.MyPowerBean;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.Static;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyPowerAdapter extends BaseQuickAdapter<MyPowerBean.DatasBean.PowerStartListBean,BaseViewHolder> {

    public MyPowerAdapter(int layoutResId, List<MyPowerBean.DatasBean.PowerStartListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPowerBean.DatasBean.PowerStartListBean item) {
        helper.setText(R.id.itemMyPowerTime, Static.stampToDate(item.getPower_addtime()))
                .setText(R.id.itemMyPowerName,item.getPower_goods_name())
                .setText(R.id.itemMyPowerPrice,item.getPower_price());
        ImageView itemMyPowerImg = helper.getView(R.id.itemMyPowerImg);
        // mContext is the adapter's own context field from BaseQuickAdapter; the request returned
        // for the image URL is directed into this row's image view.
        Static.GlideWithPlaceHolderFour(mContext, item.getGoods_image_url()).into(itemMyPowerImg);

        TextView itemMyPowerState = helper.getView(R.id.itemMyPowerState);
        // Status codes "0" through "3" each map to a fixed label; putting the literal first makes
        // a null status match no branch, and any other value sets no text here.
        String power_status = item.getPower_status();
        if ("0".equals(power_status)){
            itemMyPowerState.setText("助力中");
        }else if ("1".equals(power_status)){
            itemMyPowerState.setText("助力完成");
        }else if ("2".equals(power_status)){
            itemMyPowerState.setText("下单完成");
        }else if ("3".equals(power_status)){
            itemMyPowerState.setText("助力失效");
        }

    }
}

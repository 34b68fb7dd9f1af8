/*
 * Binds favorites entries to RecyclerView rows through BaseQuickAdapter. Each convert call fills
 * in the name, price, sold count and image, shows or hides a selection CheckBox, and marks goods
 * whose state or stock makes them unavailable. The CheckBox keeps its checked flag in the backing
 * item through isSelect and setSelect, so a selection survives view recycling. convert also writes
 * setXia onto each item, so callers can read availability from the data list after binding.
 * isViCheck only stores a flag, and rows pick it up on their next bind.
 */
package com.zendeza.petmall.Person.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.zendeza.petmall.Person.Bean.CollectBean;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.Static;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectBean.DatasBean.FavoritesListBean,BaseViewHolder> {
    /**
     * Read on every bind to show or hide the row CheckBox. Rows already on screen keep their old
     * visibility until the adapter binds them again.
     */
    public boolean isVi;

    public void isViCheck(boolean isVi) {
        this.isVi = isVi;
    }


    public CollectAdapter(int layoutResId, List<CollectBean.DatasBean.FavoritesListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.DatasBean.FavoritesListBean item) {
        // Clicks on the shop button and on the CheckBox go to the item child click listener that
        // the caller registers on this adapter.
        helper.setText(R.id.itemCollectGoodsName,item.getGoods_name())
              .setText(R.id.itemCollectGoodsPrice,item.getGoods_price())
              .setText(R.id.itemCollectGoodsNum,"已售"+item.getGoods_salenum()+"单")
              .addOnClickListener(R.id.itemCollectGoodsShop)
              .addOnClickListener(R.id.itemCollectCheck);
        ImageView itemCollectGoodsImg = helper.getView(R.id.itemCollectGoodsImg);
        Static.GlideWithPlaceHolderFour(mContext, item.getGoods_image_url()).into(itemCollectGoodsImg);
        // Captured once here, so the listener below writes to the item at the position this row
        // had when it was bound.
        final int  layoutPosition = helper.getLayoutPosition();

        CheckBox itemCollectCheck = helper.getView(R.id.itemCollectCheck);
        if (isVi){
            itemCollectCheck.setVisibility(View.VISIBLE);
        }else {
            itemCollectCheck.setVisibility(View.GONE);
        }
        // Detach the listener of a recycled view so restoring the state does not touch the previous item
        itemCollectCheck.setOnCheckedChangeListener(null);
        // The checked state lives in the data item, so a recycled CheckBox shows the flag of the
        // item it now displays, not of the item it showed before.
        itemCollectCheck.setChecked(mData.get(layoutPosition).isSelect());
        itemCollectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mData.get(layoutPosition).setSelect(isChecked);
            }
        });

        ImageView itemCollectGoodsImgNull = helper.getView(R.id.itemCollectGoodsImgNull);
        String goods_state = mData.get(layoutPosition).getGoods_state();
        // State "0" is checked first, and stock is parsed only for any other state. For example,
        // state "1" with storage "0" shows the yishouxin image, while state "1" with storage "3"
        // hides the overlay and sets setXia(false).
        if (goods_state.equals("0")){
            itemCollectGoodsImgNull.setVisibility(View.VISIBLE);
            itemCollectGoodsImgNull.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.yixiajia));
            mData.get(layoutPosition).setXia(true);
        }else {
            // getGoods_storage must hold a decimal integer string here; otherwise Integer.valueOf
            // throws NumberFormatException.
            int goodsStop = Integer.valueOf(mData.get(layoutPosition).getGoods_storage());
            if (goodsStop<=0){
                itemCollectGoodsImgNull.setVisibility(View.VISIBLE);
                itemCollectGoodsImgNull.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.yishouxin));
                mData.get(layoutPosition).setXia(true);
            }else {
                itemCollectGoodsImgNull.setVisibility(View.GONE);
                mData.get(layoutPosition).setXia(false);
            }
        }
    }
}

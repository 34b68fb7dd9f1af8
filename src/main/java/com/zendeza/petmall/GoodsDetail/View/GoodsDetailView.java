/*
 * Declares what a goods-detail screen must offer to whatever loads its data. The String getters
 * supply request inputs such as goods id, favorite id, class id, key, quantity and voucher
 * template id. The void methods receive results: goods info with favorite state, specs, vouchers,
 * recommendations, web content, flash-sale info, reviews, banner media and the outcomes of cart
 * and favorite actions.
 */
package com.zendeza.petmall.GoodsDetail.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.GoodsDetail.Bean.CommendListBean;
import com.zendeza.petmall.GoodsDetail.Bean.GoodsDetailBean;
import com.zendeza.petmall.GoodsDetail.Bean.SpeBean;

import java.util.List;
import java.util.Map;

public interface GoodsDetailView extends BaseView {
     public String goods_id();
     public String fav_id();
     public String gc_id();
     public String getKey();
     public String goodsNum();
     public String getTid();
     /**
      * hasFav carries whether the goods is already a favorite, alongside its info.
      */
     public void goodsInfo(GoodsDetailBean.DatasBean.GoodsInfoBean data, boolean hasFav);
     public void speData(List<SpeBean> speBeans, String img, Map<String, String> specList);
     public void getVoucher(List<GoodsDetailBean.DatasBean.VoucherBean> beans);
     public void getVoucherResult(String msg);
     public String voucher_t_id();
     public void voucherState(String result);
     public void commendListData(List<CommendListBean.DatasBean.GoodsListBean> goodsListBean);
     public void getWebData(String data);
     /**
      * sold_out_num is passed next to the flash-sale info it belongs to.
      */
     public void getXianshi(GoodsDetailBean.DatasBean.GoodsInfoBean.XianshiInfoBean data, int sold_out_num);
     public void evaData(List<GoodsDetailBean.DatasBean.GoodsEvalListBean> data, GoodsDetailBean.DatasBean.GoodsEvaluateInfoBean evaluateInfo);
     public void addShopCarSuccess(boolean success);
     public void favoritesAddSuccess(boolean success);
     public void favoritesDelSuccess(boolean success);
     /**
      * The banner receives the image list plus a separate video string.
      */
     public void bannerList(List<GoodsDetailBean.DatasBean.ImageListBean> data, String video);
}

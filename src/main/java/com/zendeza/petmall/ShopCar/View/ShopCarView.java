/*
 * Contract the cart screen implements for ShopCarPersenter: the String getters supply request
 * parameters that are read at call time, and the void callbacks receive parsed results on the main
 * thread.
 */
package com.zendeza.petmall.ShopCar.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Home.Bean.RecoBean;
import com.zendeza.petmall.ShopCar.Bean.ShopCarBean;

import java.util.List;

public interface ShopCarView extends BaseView {

    String getType();
    String getPage();
    String getKey();
    String getQuantity();
    void getRecoData(List<RecoBean.DatasBean.GoodsListBean> goodsBeans);
    void isLoadMore(boolean loadMore);
    void getShopCarData(List<ShopCarBean.DatasBean.CartListBean> cartList);
    void getGoodsNum(int cart_count);
    void changeSuccess(boolean success);
    void deleteSuccess(boolean success);
    void addShopCarSuccess(boolean success);
    void voucherState(String data);
    void getVoucherResult(String msg);
    String goods_id();
    String voucher_t_id();
    String getCartId();
    String getTid();
}

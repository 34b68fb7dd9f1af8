/*
 * Callbacks that HomePersenter uses to deliver parsed home screen data, plus the getters it reads
 * request parameters from.
 */
package com.zendeza.petmall.Home.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Home.Bean.HomeBean;
import com.zendeza.petmall.Home.Bean.RecoBean;

import java.util.List;

public interface HomeView extends BaseView {

    //获取首页活动数据
    void getActiData(HomeBean.DatasBean.GoodsBean goodsBean, HomeBean.DatasBean.Home10Bean home10Bean);

    void getAdvList(HomeBean.DatasBean.AdvListBean actiBeans);

    //获取推荐数据
    void getRecoData(List<RecoBean.DatasBean.GoodsListBean> goodsListBeans);

    //获取gridView网格数据
    void getGridViewdData(HomeBean.DatasBean.Home11Bean home11Bean);

    //是否有加载更多数据
    void isLoadMore(boolean hasMore);

    /**
     * The presenter reads these at request time: type and page for recommendations, key for cart
     * calls, goods_id for adding to the cart.
     */
    String getType();

    String getPage();

    String getKey();

    String goods_id();

    //添加购物车
    void addShopCarSuccess(boolean b);

    //获取当前购物车商品数量
    void getGoodsNum(int cart_count);

    //获取热搜关键字
    void getSearchHotInfo(String name);
}

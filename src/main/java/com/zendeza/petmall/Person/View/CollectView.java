package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.CollectBean;

import java.util.List;

/**
 * 收藏界面
 */

public interface CollectView extends BaseView {
    String getKey();//key值

    String getFvaId();//收藏的id

    String getCurpage();//当前页

    String goods_id();//商品id

    void collectResult();//收藏结果

    void addShopCarSuccess(boolean isSuccess);//加入购物车结果

    /**
     * Unlike the other list callbacks, this one also receives the total favourites count along with
     * the load-more flag.
     */
    void getCollectList(List<CollectBean.DatasBean.FavoritesListBean> favoritesList,boolean isLoadMore,int total);//收藏列表
}

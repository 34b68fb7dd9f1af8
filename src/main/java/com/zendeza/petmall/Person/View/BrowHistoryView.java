/*
 * Contract for the browsing-history screen: it gives the key, current page and a goods id, and
 * receives history pages with a load-more flag plus the add-to-cart outcome.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.BrowHistoryBean;

import java.util.List;

/**
 * 浏览记录
 */

public interface BrowHistoryView extends BaseView {
    String getKey();//key值

    String getCurpage();//当前页

    String goods_id();//商品id

    void addShopCarSuccess(boolean isSuccess);//加入购物车结果

    void getBrowHisList(List<BrowHistoryBean.DatasBean.GoodsbrowseListBean> goodsbrowseList, boolean isLoadMore);//浏览数据
}

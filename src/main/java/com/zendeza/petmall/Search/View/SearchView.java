/*
 * Two-way contract with SearchPersenter. The view supplies the search bean, user key and goods id,
 * and it receives result lists, the has-more flag and the add-to-cart outcome.
 */
package com.zendeza.petmall.Search.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Classify.Bean.ClassifyRightBean;
import com.zendeza.petmall.Search.Bean.ParaBean;

import java.util.List;

public interface SearchView extends BaseView {
    ParaBean getBean();

    /**
     * Receives a list that replaces the current one, while addDataList receives a page to append;
     * the choice is made by isMore in getData.
     */
    void getDataList(List<ClassifyRightBean.DatasBean.GoodsListBean> goodsList);

    void isLoadMore(boolean hasMorw);

    void addDataList(List<ClassifyRightBean.DatasBean.GoodsListBean> goodsList);

    String getKey();

    String getGoodsId();

    void addGoodsSuccess(boolean isSuccess);

}

/*
 * Callback contract between the classify presenter and its screen: the getters supply request
 * inputs and the remaining methods receive parsed lists, paging state, cart results and counts.
 */
package com.zendeza.petmall.Classify.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Classify.Bean.ClassifyLeftBean;
import com.zendeza.petmall.Classify.Bean.ClassifyLeftDataBean;
import com.zendeza.petmall.Classify.Bean.ClassifyRightBean;
import com.zendeza.petmall.Classify.Bean.PinPaiBean;

import java.util.List;

public interface ClassifyView extends BaseView {
    void getSpList(List<ClassifyLeftBean.DatasBean.ClassListBean> list);
    void getClassifyLeftList(List<ClassifyLeftDataBean.DatasBean.ClassListBean> list);
    void getClassifyRightList(List<ClassifyRightBean.DatasBean.GoodsListBean> list);
    void getMoreClassifyRightList(List<ClassifyRightBean.DatasBean.GoodsListBean> list);
    void loadMore(boolean b);
    String getGc_id();
    /**
     * Returned as a String and sent unchanged as the curpage request parameter.
     */
    String curpage();
    String getKey();
    String goods_id();
    void addShopCarSuccess(boolean success);
    void getGoodsNum(int number);
    void pinPaiData(List<PinPaiBean.DatasBean.BrandListBean> pinPaiList);
}

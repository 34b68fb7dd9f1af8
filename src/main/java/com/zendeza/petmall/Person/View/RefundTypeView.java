/*
 * Contract for applying for a refund or return: it gives the key, order and order-goods ids, the
 * buyer message, a photo file, a list of image strings and a bean of form values, and receives the
 * order, goods, reason list, the goods list for refund-only requests and the submit outcome.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.OrderDetailBean;
import com.zendeza.petmall.Person.Bean.RefundTypeBean;
import com.zendeza.petmall.Person.Bean.RefundUpDataBean;

import java.io.File;
import java.util.List;

public interface RefundTypeView extends BaseView {
    String getKey();

    String getOrderId();

    String getOrderGoodsId();

    String getBuyer_message();

    File getPhoto();

    RefundUpDataBean getRefundUpDataBean();

    List<String> bitmapList();

    void refundOrderInfo(RefundTypeBean.DatasBean.OrderBean orderInfo);

    void refundGoodsInfo(RefundTypeBean.DatasBean.GoodsBean goodInfo);

    void refundResonList(List<RefundTypeBean.DatasBean.ReasonListBean> reasonList);

    void refundResult(boolean isSuceess);//申请结果

    void orderInfoGoodsList(List<OrderDetailBean.DatasBean.OrderInfoBean.GoodsListBean> result);//仅退款申请
}

/*
 * Contract for order details: it gives the key and order id, and receives the order info, its gift
 * list, logistics data, a failure message and the cancel-or-delete outcome.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Logi.Bean.LogiBean;
import com.zendeza.petmall.Person.Bean.OrderDetailBean;

import java.util.List;

public interface OrderDetailView extends BaseView {
    String getkey();//key值

    String getOrderId();//订单id

    void orderCacel();//取消订单或者删除订单结果

    void logiInfo(LogiBean.DatasBean logiData);//物流信息

    void resultFail(String msg);//结果状态

    void giftData(List<OrderDetailBean.DatasBean.OrderInfoBean.ZengPinListBean> gifts);//赠品

    void orderInfo(OrderDetailBean.DatasBean.OrderInfoBean orderInfo);//订单信息
}

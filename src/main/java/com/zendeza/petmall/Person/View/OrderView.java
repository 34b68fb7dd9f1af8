/*
 * Contract for the order list: it gives the key, order id, state type, page and orderKey, and
 * receives orders to show, refreshed orders, a load-more flag and the cancel outcome.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.OrderBean;

import java.util.List;

public interface OrderView extends BaseView{

    String getKey();//key值

    String getOrderID();//订单id

    String getStateType();//状态码

    String getCurpage();//当前页

    String orderKey();//订单key

    void isLoadMore(boolean isLoad);//是否加载更多

    void getOrderData(List<OrderBean.DatasBean.OrderGroupListBean> orderGroupList);//普通订单展示

    void upOrderData(List<OrderBean.DatasBean.OrderGroupListBean> orderGroupList);//刷新数据

    void orderCacel();//订单取消结果
}

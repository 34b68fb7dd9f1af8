/*
 * Contract for rating an order: it gives the key, the order id and the evaluations to save, and
 * receives the order's goods to rate and the save message.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.EvaOrderBean;
import com.zendeza.petmall.Person.Bean.SaveEvaPramBean;

import java.util.List;

public interface EvaOrderView extends BaseView {
    String getKey();//key值

    String getOrderId();//订单id

    List<SaveEvaPramBean> getSaveList();//保存评价request的数据

    void MemberEvaInfo(List<EvaOrderBean.DatasBean.OrderGoodsBean> orderGoodsBean);//评价商品数据

    void saveEvaResult(String msg);//保存评价结果

}

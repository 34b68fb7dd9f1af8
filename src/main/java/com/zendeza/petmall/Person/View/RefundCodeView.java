/*
 * Contract for shipping a return: it gives the key, return id, chosen express id and invoice
 * number, and receives the returned goods, the express company list and whether posting the
 * shipment succeeded.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.RefundDetailBean;
import com.zendeza.petmall.Person.Bean.ShipFormBean;

import java.util.List;

public interface RefundCodeView extends BaseView {
    String getKey();

    String getReturnId();

    String getExpress_id();

    String getInvoice_no();

    void returnInfo(RefundDetailBean.DatasBean.GoodsListBean returnInfo);//退货商品信息

    void shipFormList(List<ShipFormBean.DatasBean.ExpressListBean> expressList);//快递公司信息

    void shipPostResult(boolean isSuccess);//寄货返回结果
}

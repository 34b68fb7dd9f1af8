/*
 * Contract for the after-sales list: it gives the key, the getK value and the page, and receives
 * pages of refunds or of returns, each with a load flag.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.RefundBean;
import com.zendeza.petmall.Person.Bean.TuiHuoBean;

import java.util.List;

public interface RefundView extends BaseView {
    String getKey();

    String getK();

    String getCurpage();

    void getRefundData(List<RefundBean.DatasBean.RefundListBean> refundList, boolean isLoad);//退款展示

    void getTuiHuoData(List<TuiHuoBean.DatasBean.ReturnListBean> returnList, boolean isLoad);//退货展示
}

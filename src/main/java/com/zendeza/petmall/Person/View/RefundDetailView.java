/*
 * Contract for refund details: it gives the refund id and the key, and receives the refund data.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.RefundDetailBean;

public interface RefundDetailView extends BaseView {

    String refundId();//退款id

    String getKey();

    void refundDetailResult(RefundDetailBean.DatasBean refundDetail);
}

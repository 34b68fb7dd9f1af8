/*
 * Contract for a payment screen: it supplies the pay serial, order id and key, and receives
 * Alipay, Wx or balance results.
 */
package com.zendeza.petmall.Pay.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Pay.Bean.AlipayBean;
import com.zendeza.petmall.Pay.Bean.WxInfoBean;

public interface PayMentView extends BaseView {

    String pay_sn();

    String orderId();

    void  alipayInfo(AlipayBean.DatasBean bean);

    void  wxInfo(WxInfoBean.DatasBean bean);

    void  balanceResult(int result);

    String getKey();

}

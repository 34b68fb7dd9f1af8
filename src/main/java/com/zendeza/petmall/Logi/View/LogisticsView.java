/*
 * Tracking-screen contract: it supplies the key, order id and shipping code, then receives the
 * parsed tracking data.
 */
package com.zendeza.petmall.Logi.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Logi.Bean.LogiBean;

public interface LogisticsView extends BaseView {
    String getKey();

    String getOrderID();

    String getShipcode();

    void logiInfo(LogiBean.DatasBean logiData);
}

/*
 * Contract for the order-package screen: it supplies the session key and order id and receives the
 * parsed package list.
 */
package com.zendeza.petmall.Logi.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Logi.Bean.LogiListBean;

import java.util.List;

public interface LogiListView extends BaseView {
    String getkey();
    String getOrderId();
    void logiList(List<LogiListBean.DatasBean.OrderInfoBean.OrderPackageBean> packages);
}

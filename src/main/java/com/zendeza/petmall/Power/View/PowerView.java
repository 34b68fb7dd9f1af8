/*
 * Declares what a power list screen implements: it supplies a key and the current page, and it
 * receives pages of MyPowerBean start entries and power goods, each with a flag telling whether
 * more pages follow.
 */
package com.zendeza.petmall.Power.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Power.Bean.MyPowerBean;
import com.zendeza.petmall.Power.Bean.PowerActiviBean;

import java.util.List;

public interface PowerView extends BaseView {

    String getKey();
    int getCurpage();

    void myPowerList(List<MyPowerBean.DatasBean.PowerStartListBean> data, boolean hasmore);

    void powerGoodsList(List<PowerActiviBean.DatasBean.PowerGoodsListBean> data, boolean hasmore);

}

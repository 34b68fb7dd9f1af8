/*
 * Declares the callbacks a power-goods detail screen implements: it hands out a key, a page number
 * and a goods id, and it receives goods detail, simulator members and pages of power goods.
 */
package com.zendeza.petmall.Power.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Power.Bean.GoodsBean;
import com.zendeza.petmall.Power.Bean.PowerActiviBean;
import com.zendeza.petmall.Power.Bean.SimulatorBean;

import java.util.List;

public interface PowerDeatilView extends BaseView {

    String getKey();
    int getCurpage();
    String goods_id();
    void goodsDeatil(boolean isPowerStart, GoodsBean.DatasBean.GoodsInfoBean.PowerInfoBean powerinfo, GoodsBean.DatasBean.GoodsInfoBean.PowerStartInfoBean powerStartInfo);
    void simulatorMemberListData(List<SimulatorBean.DatasBean> list);
    void powerGoodsList(List<PowerActiviBean.DatasBean.PowerGoodsListBean> data, boolean hasmore);

}

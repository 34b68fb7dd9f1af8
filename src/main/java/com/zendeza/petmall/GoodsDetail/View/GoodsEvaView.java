/*
 * Contract for a paged goods-review screen: getters supply goods id, type and page, and evaInfo
 * receives one page plus whether more can load.
 */
package com.zendeza.petmall.GoodsDetail.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.GoodsDetail.Bean.GoodsEvaBean;

public interface GoodsEvaView extends BaseView {
    public String getGoodsID();
    public String getType();
    public String getCurpage();
    public void evaInfo(GoodsEvaBean.DatasBean data, boolean canLoadMore);
}

/*
 * Contract for fund details: it gives the key and page, and receives a page of entries with a load
 * flag.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.TradReBean;

import java.util.List;

/*
   资金明细
 */
public interface TradReView extends BaseView {
    String getKey();

    String getCurpage();

    void trandReList(List<TradReBean.DatasBean.ListBean> list, boolean isLoad);
}

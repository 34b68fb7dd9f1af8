/*
 * Callbacks for HotSearchPersenter: one receives the parsed keyword data and the other receives
 * the hot-search hint name.
 */
package com.zendeza.petmall.Search.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Search.Bean.HotSearchBean;

public interface HotSearchView extends BaseView {
    void getHistoryKey(HotSearchBean.DatasBean bean);

    void getSearchHotInfo(String info);
}

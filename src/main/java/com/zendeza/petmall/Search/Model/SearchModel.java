/*
 * Builds parameter maps for the goods search and the add-to-cart request, then sends each through
 * the shared API server. Each call runs on the IO scheduler and hands the raw response string to
 * the caller's observer on the main thread.
 */
package com.zendeza.petmall.Search.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Search.Bean.ParaBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchModel {
    /**
     * Reads every ParaBean getter once, while the map is built, so later changes to the bean do
     * not affect a request already sent.
     */
    public void classifyRightData(ParaBean bean, Observer<String> observer) {
        Map<String, String> params = new HashMap<>();
        // The page and source values are fixed literals and do not come from the bean; curpage
        // carries the page being requested.
        params.put("page", "10");
        params.put("curpage", bean.getCurpage());
        params.put("gc_id", bean.getGc_id());
        params.put("order_key", bean.getOrder_key());
        params.put("order", bean.getOrder());
        params.put("keyword", bean.getKeyword());
        params.put("barcode", bean.getBarcode());
        params.put("source", "5");
        ApiRetrofit.getInstance().getApiServer().classifyRightData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Always asks for a quantity of one. Key and goodsId go into the map exactly as passed, with
     * no check for null or empty values.
     */
    public void addShopCar(String key, String goodsId, Observer<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("goods_id", goodsId);
        params.put("quantity", "1");
        params.put("source", "5");
        ApiRetrofit.getInstance().getApiServer().addShopCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

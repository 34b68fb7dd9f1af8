/*
 * Wraps three browsing-history requests: a paged history list, clearing the history, and adding
 * one unit of a goods item to the cart. Each call builds a string parameter map with the caller's
 * key and a fixed source of "5", then sends it through the shared ApiRetrofit service. The request
 * runs on the io scheduler and the result reaches the given Observer on the Android main thread,
 * so observers may update views directly.
 */
package com.zendeza.petmall.Person.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BrowHistoryModel {

    public void browseList(String key, String curPage, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        // The page value is fixed at "10", while curpage comes from the caller and chooses which
        // page to fetch.
        map.put("page","10");
        map.put("curpage",curPage);
        ApiRetrofit.getInstance().getApiServer().browseList(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }

    /**
     * Sends only key and source; no item ids are passed.
     */
    public void browseClear(String key, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().browseClear(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }

    public void addShopCar(String key,String goodsId, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("goods_id",goodsId);
        // Quantity is fixed at "1", so each call asks for a single unit.
        map.put("quantity","1");
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().addShopCar(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }
}

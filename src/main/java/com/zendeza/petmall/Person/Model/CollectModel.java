/*
 * Issues the favorites requests: a paged favorites list, removing a favorite by fav_id, and adding
 * one unit of a goods item to the cart. Each call puts its parameters into a fresh map with the
 * caller's key and source "5". Requests subscribe on the io scheduler, and the Observer receives
 * the raw String result on the main thread, so any parsing happens in the observer.
 */
package com.zendeza.petmall.Person.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CollectModel {

    public void collectGoods(String key, String curPage, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        map.put("page","10");
        map.put("curpage",curPage);
        // Nothing is returned; results and errors reach only the passed Observer, and RxJava
        // rejects a null one.
        ApiRetrofit.getInstance().getApiServer().collectGoods(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);

    }

    /**
     * favId is sent as fav_id, which is a separate parameter from the goods_id that addShopCar
     * sends.
     */
    public void collectDel(String key, String favId, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        map.put("fav_id",favId);
        ApiRetrofit.getInstance().getApiServer().collectDel(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }

    public void addShopCar(String key,String goodsId, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("goods_id",goodsId);
        // The quantity is always "1" for this cart request.
        map.put("quantity","1");
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().addShopCar(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }
}

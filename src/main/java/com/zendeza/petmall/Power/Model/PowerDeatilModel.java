/*
 * Builds parameter maps for three requests: simulator members, a page of power goods, and one
 * goods' details. Each method puts the caller's key and source "5" into a fresh HashMap, adds its
 * own values and passes the map to the matching ApiRetrofit service method. Work runs on the io
 * scheduler, and the given Observer is called on the Android main thread, so its callbacks may
 * update views. Nothing is returned; results arrive only through the observer.
 */
package com.zendeza.petmall.Power.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PowerDeatilModel {

    public void getSimulatorMemberList(String key, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().getSimulatorMemberList(map)
                .subscribeOn(Schedulers.io())//onsubscribe回调到哪个线程，该执行事件的线程，
                .observeOn(AndroidSchedulers.mainThread())//onNext回调到哪个线程，
                .subscribe(observer);

    }

    public void getPowerGoodsList(String key, int curpage, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        // curpage is sent as its decimal text, so 2 becomes "2"; every value in the map is a
        // string.
        map.put("curpage",curpage+"");
        map.put("source","5");
        map.put("page","10");
        ApiRetrofit.getInstance().getApiServer().getPowerGoodsList(map)
                .subscribeOn(Schedulers.io())//onsubscribe回调到哪个线程，该执行事件的线程，
                .observeOn(AndroidSchedulers.mainThread())//onNext回调到哪个线程，
                .subscribe(observer);

    }

    //查商品详情
    public void getGoodsDetail(String key, String goods_id, Observer<String> observer){

        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("goods_id",goods_id);
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().getGoodsDetail(map)
                .subscribeOn(Schedulers.io())//onsubscribe回调到哪个线程，该执行事件的线程，
                .observeOn(AndroidSchedulers.mainThread())//onNext回调到哪个线程，
                .subscribe(observer);

    }
}

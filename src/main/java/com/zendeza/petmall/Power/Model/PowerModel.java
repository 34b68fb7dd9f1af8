/*
 * Sends the two paged list requests behind PowerPersenter: power goods and power-start records.
 * Both build the same map of key, curpage as text, source "5" and page "10", and differ only in
 * the ApiRetrofit service method they call. Both subscribe the observer with work on the io
 * scheduler and callbacks on the main thread.
 */
package com.zendeza.petmall.Power.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PowerModel {

    public void getPowerGoodsList(String key, int curpage, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("curpage",curpage+"");
        map.put("source","5");
        map.put("page","10");
        ApiRetrofit.getInstance().getApiServer().getPowerGoodsList(map)
                .subscribeOn(Schedulers.io())//onsubscribe回调到哪个线程，该执行事件的线程，
                .observeOn(AndroidSchedulers.mainThread())//onNext回调到哪个线程，
                .subscribe(observer);

    }

    public void getPowerStartList(String key, int curpage, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        // The page number comes from the view through the presenter, so each call asks for the
        // page the fragment holds in curpage at that moment.
        map.put("curpage",curpage+"");
        map.put("source","5");
        map.put("page","10");
        ApiRetrofit.getInstance().getApiServer().getPowerStartList(map)
                .subscribeOn(Schedulers.io())//onsubscribe回调到哪个线程，该执行事件的线程，
                .observeOn(AndroidSchedulers.mainThread())//onNext回调到哪个线程，
                .subscribe(observer);

    }
}

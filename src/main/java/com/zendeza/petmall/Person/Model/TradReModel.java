/*
 * Fetches one page of a list: trandReList sends the caller's key and curpage, with a fixed source
 * of "5" and a fixed "page" of "10", to the service's tradReList call. The request runs on the io
 * scheduler, and results reach the observer on the Android main thread.
 */
package com.zendeza.petmall.Person.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TradReModel {
    public void trandReList(String key, String curpage, Observer<String> observer){
        Map<String, String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        map.put("page","10");
        map.put("curpage",curpage);
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().tradReList(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}

/*
 * Requests paged lists through the shared ApiRetrofit service, with one method per endpoint. Both
 * methods send the caller's key, the search keyword under "k", a fixed source of "5", a fixed
 * "page" of "10" and the caller's curpage. They differ in that refundData also sends "type" as
 * "order_sn" and calls refundData, while returnData calls returnDta. Requests run on the io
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

public class RefundModel {
    public void refundData(String key,String keyword,String curpage,Observer<String> observer){
        Map map = new HashMap();
        map.put("key",key);
        map.put("type","order_sn");
        map.put("k",keyword);
        map.put("source","5");
        map.put("page","10");
        map.put("curpage",curpage);
        map.put("zhu","退款列表参数"+map.toString());
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().refundData(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void returnData(String key,String keyword,String curpage,Observer<String> observer){
        Map<String, String> map = new HashMap<>();
        map.put("key",key);
        map.put("k",keyword);
        map.put("source","5");
        map.put("page","10");
        map.put("curpage",curpage);
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().returnDta(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}

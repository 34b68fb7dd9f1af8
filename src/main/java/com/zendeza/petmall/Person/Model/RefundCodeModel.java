/*
 * Sends three return requests through the shared ApiRetrofit service: returnInfo, shipForm and
 * shipPost. Each method builds a new string map with the caller's key, the return_id and a fixed
 * source of "5", then subscribes the caller's observer. The request runs on the RxJava io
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

public class RefundCodeModel {
    public void returnInfo(String key, String return_id, Observer<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("return_id", return_id);
        map.put("source","5");
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().returnInfo(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void shipPost(String key, String invoice_no,String return_id,String express_id,Observer<String> observer ){
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("return_id", return_id);
        map.put("source","5");
        // shipPost sends the same three fields as shipForm plus invoice_no and express_id. A null
        // argument is stored in the HashMap as a null value.
        map.put("invoice_no",invoice_no);
        map.put("express_id",express_id);
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().shipPost(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
    public void shipForm(String key,String return_id,Observer<String> observer ){
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("return_id", return_id);
        map.put("source","5");
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().shipForm(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

}

/*
 * Sends the order detail requests: fetching one order, cancelling it, confirming receipt and
 * querying logistics. Each takes the caller's key and an order id. Unlike the list models, none of
 * these maps carries a source value. Requests run on the io scheduler, and results reach the
 * Observer on the main thread.
 */
package com.zendeza.petmall.Person.Model;

import android.util.Log;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailModel {

    public void orderInfo(String key, String orderId,Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("order_id",orderId);
        ApiRetrofit.getInstance().getApiServer().orderInfo(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }

    public void orderCacel(String key,String orderId,Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("order_id",orderId);
        ApiRetrofit.getInstance().getApiServer().orderCacel(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }

    public void orderReceive(String key,String orderId,Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("order_id",orderId);
        ApiRetrofit.getInstance().getApiServer().orderReceive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void logiFind(String key,String orderId,Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("order_id",orderId);
        // shipping_code is always sent and always empty; only order_id varies from call to call.
        map.put("shipping_code","");
        // The logged copy drops key, so only order_id and shipping_code are written to the log.
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("key");
        Log.e("zhu","查询物流参数"+logMap.toString());
        ApiRetrofit.getInstance().getApiServer().logiFind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

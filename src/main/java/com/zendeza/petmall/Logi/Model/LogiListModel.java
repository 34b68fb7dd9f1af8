/*
 * Fetches one order's details by putting the key and order id into a form map, running the request
 * on the IO scheduler and delivering the String reply to the given Observer on the Android main
 * thread.
 */
package com.zendeza.petmall.Logi.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LogiListModel {
    public void orderInfo(String key, String id, Observer<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("order_id", id);
        ApiRetrofit.getInstance().getApiServer().orderInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

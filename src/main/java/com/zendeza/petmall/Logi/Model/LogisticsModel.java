/*
 * Queries tracking for a shipment by sending the session key, order id and shipping code as a form
 * map. The call runs on an IO thread, and the String reply goes to the observer on the main
 * thread.
 */
package com.zendeza.petmall.Logi.Model;

import android.util.Log;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LogisticsModel {
    public void logiFind(String key, String order_id, String shipping_code, Observer<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("order_id", order_id);
        map.put("shipping_code", shipping_code);
        // the session key is left out of the log
        Log.e("zhu","查询物流参数"+"{order_id=" + order_id + ", shipping_code=" + shipping_code + "}");
        // Calling subscribeOn before observeOn keeps the network work off the UI thread while the
        // observer's callbacks run where views may be touched.
        ApiRetrofit.getInstance().getApiServer().logiFind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

/*
 * Serves the order list with a paged, filtered fetch plus cancel and confirm-receipt actions on a
 * single order. orderData logs its parameters without the key before sending. Cancel and receive
 * send only key and order_id, the same maps the order detail model builds. All three subscribe on
 * the io scheduler and deliver to the Observer on the main thread.
 */
package com.zendeza.petmall.Person.Model;

import android.util.Log;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OrderModel {

    /**
     * stateType and orderKey are sent unchanged as the state_type and order_key filters. curPage
     * selects the page, while the page value stays fixed at "10".
     */
    public void orderData(String key, String stateType,String orderKey, String curPage, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("state_type",stateType);
        map.put("order_key",orderKey);
        map.put("source","5");
        map.put("page","10");
        map.put("curpage",curPage);
        // key is removed from the copy only; the map that is sent is untouched.
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("key");
        Log.d("zhu","获取订单参数"+logMap.toString());
        ApiRetrofit.getInstance().getApiServer().orderData(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }


    public void orderCacel(String key, String orderId,Observer<String> observer){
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

}

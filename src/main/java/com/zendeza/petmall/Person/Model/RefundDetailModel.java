/*
 * Fetches one return's details: returnInfo sends the caller's key, the return_id and a fixed
 * source of "5" to the service's returnInfo call, runs the request on the io scheduler and
 * delivers results to the observer on the Android main thread.
 */
package com.zendeza.petmall.Person.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RefundDetailModel {

    public void returnInfo(String key,String return_id,Observer<String> observer){
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("return_id", return_id);
        map.put("source","5");
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().returnInfo(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}

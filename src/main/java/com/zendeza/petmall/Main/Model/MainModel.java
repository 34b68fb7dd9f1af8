/*
 * Sends one request off the main thread and delivers the raw string reply on the main thread.
 */
package com.zendeza.petmall.Main.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MainModel {

    /**
     * 查询当前购物车商品数量
     *
     * @param key
     * @param observer
     */
    public void getShopCarGoodsNum(String key, Observer<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        // Sent with every call; the caller supplies only key.
        map.put("source", "5");
        // The network work runs on the io scheduler and the callbacks run on the Android main
        // thread. The Disposable reaches the caller through OnDisposable, and tracking it is the
        // caller's job.
        ApiRetrofit.getInstance().getApiServer().shopCarGoodsNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}

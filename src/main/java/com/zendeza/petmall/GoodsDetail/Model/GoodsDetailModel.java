/*
 * Issues the goods detail screen's network requests. Each method packs its arguments into a string
 * map of request parameters and passes it to the matching call on the shared ApiRetrofit service.
 * The request runs on an RxJava IO thread, and the raw response string reaches the given Observer
 * on the Android main thread. Every method except getVoucher also sends a fixed source value of 5.
 * Nothing is parsed here; callers interpret the reply.
 */
package com.zendeza.petmall.GoodsDetail.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailModel {

    /**
     * Sends key, goods_id and source; the presenter splits the reply into banner, price, spec,
     * evaluation and voucher parts.
     */
    public void getGoodsDetail(String key,String goodsId, Observer<String> observer){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("key",key);
        dataMap.put("goods_id",goodsId);
        dataMap.put("source","5");
        // subscribeOn moves the HTTP call off the main thread, and observeOn brings the callbacks
        // back to it so the observer can update views directly; every method here ends with this
        // same chain.
        ApiRetrofit.getInstance().getApiServer().getGoodsDetail(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Asks for goods in category gc_id, with a fixed page parameter of 12.
     */
    public void getGoodsCommendList(String gcId, Observer<String> observer){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("gc_id",gcId);
        dataMap.put("source","5");
        dataMap.put("page","12");
        ApiRetrofit.getInstance().getApiServer().getGoodsCommendList(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Fetches the goods body by id; the presenter forwards this reply to the view unparsed.
     */
    public void getGoodsBody(String goodsId, Observer<String> observer){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("goods_id",goodsId);
        dataMap.put("source","5");
        ApiRetrofit.getInstance().getApiServer().goodsBody(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void favoritesAdd(String key,String goodsId, Observer<String> observer){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("goods_id",goodsId);
        dataMap.put("source","5");
        dataMap.put("key",key);
        ApiRetrofit.getInstance().getApiServer().favoritesAdd(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Removal is keyed by the favourite id fav_id, not by the goods id.
     */
    public void favoritesDel(String favId, String key, Observer<String> observer){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("fav_id",favId);
        dataMap.put("source","5");
        dataMap.put("key",key);
        ApiRetrofit.getInstance().getApiServer().favoritesDel(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * goodsNum is sent as the quantity string with no checking here.
     */
    public void addShopCar(String key,String goodId, String goodsNum,Observer<String> observer){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("key",key);
        dataMap.put("source","5");
        dataMap.put("goods_id",goodId);
        dataMap.put("quantity",goodsNum);
        ApiRetrofit.getInstance().getApiServer().addShopCar(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Sends only key and tid; unlike the other requests, it carries no source parameter.
     */
    public void getVoucher(String key, String tid, Observer<String> observer){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("key",key);
        dataMap.put("tid",tid);
        ApiRetrofit.getInstance().getApiServer().getVoucher(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * The voucher id goes out under the parameter name voucher_t_id.
     */
    public void getVoucherState(String key, String voucherId, Observer<String> observer){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("key",key);
        dataMap.put("source","5");
        dataMap.put("voucher_t_id",voucherId);
        ApiRetrofit.getInstance().getApiServer().getVoucherState(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

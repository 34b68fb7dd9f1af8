/*
 * Builds the request parameters for the cart, recommendation, add-to-cart and voucher calls, and
 * hands each set to the shared ApiRetrofit service. Every method follows the same pattern: fill a
 * HashMap of string parameters, call one service method, run the call on the RxJava io scheduler,
 * deliver its result on the Android main thread, and subscribe the caller's Observer. The class
 * keeps no fields, so each call stands alone and only the observer carries the response back.
 */
package com.zendeza.petmall.ShopCar.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 *   购物车页面数据
 */
public class ShopCarModel {

    /**
     *  猜你喜欢
     * @param type
     * @param curpage
     */
    public void getRecoData(String type,String curpage, Observer<String> observer){
        // type and curpage come from the caller, while page is fixed at "10", so every call of
        // this method sends the same page value and only curpage changes between calls.
        Map<String,String> map = new HashMap<>();
        map.put("type",type);
        map.put("page","10");
        map.put("curpage",curpage);
        // source is fixed at "5" here and in every other request of this class except getVoucher.
        map.put("source","5");
        // subscribeOn moves the network call off the main thread and observeOn brings the
        // callbacks back onto it, so the observer may touch views directly; the same chain ends
        // every method below.
        ApiRetrofit.getInstance().getApiServer().RecoData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 获取购物车商品列表
     */
    public void getShopCar(String key,Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().shopCarData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 获取购物车商品数量
     * @param key
     * @param observer
     */
    public void getShopCarGoodsNum(String key,Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().shopCarGoodsNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 购物车数量变化
     * @param key
     * @param cart_id
     * @param quantity
     * @param observer
     */
    public void changeGoodsNum(String key,String cart_id,String quantity,Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("cart_id",cart_id);
        // quantity is forwarded unchanged as a string; nothing here checks that it is a number or
        // within any range.
        map.put("quantity",quantity);
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().shopCarGoodsNumChange(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除购物车中商品
     * @param key
     * @param cart_id
     * @param observer
     */
    public void deleteGoods(String key,String cart_id,Observer<String> observer){
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("source","5");
        map.put("cart_id", cart_id);
        ApiRetrofit.getInstance().getApiServer().shopCarDeleteGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 添加商品到购物车
     * @param key
     * @param goods_id
     * @param observer
     */
    public void addShopCar(String key,String goods_id, Observer<String> observer){
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("goods_id", goods_id);
        // quantity is always "1" here, so each call sends a quantity of one for the given
        // goods_id.
        map.put("quantity","1");
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().addShopCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 领用优惠券前 判断优惠券领取情况
     * @param key
     * @param voucher_t_id
     * @param observer
     */
    public void getVoucherState(String key,String voucher_t_id,Observer<String> observer){
        Map<String, String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        map.put("voucher_t_id",voucher_t_id);
        ApiRetrofit.getInstance().getApiServer().getVoucherState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 领取优惠券
     * @param key
     * @param tid
     * @param observer
     */
    public void getVoucher(String key,String tid,Observer<String> observer){
        // This request carries only key and tid, with no source entry beside them.
        Map<String, String> map = new HashMap<>();
        map.put("key",key);
        map.put("tid",tid);
        ApiRetrofit.getInstance().getApiServer().getVoucher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

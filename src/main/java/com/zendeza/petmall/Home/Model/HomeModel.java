/*
 * Issues the home screen's network requests: home page data, recommended goods, adding a product
 * to the cart, the cart item count and the hot search keyword. Each method builds its form
 * parameters, if any, and gets the API service from the shared ApiRetrofit instance. It runs the
 * call on RxJava's io scheduler and hands the String response to the caller's Observer on the
 * Android main thread, so the observer may update views directly.
 */
package com.zendeza.petmall.Home.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HomeModel {

    /**
     * 获取首页数据
     *
     * @param observer
     */
    public void getHomeData(Observer<String> observer) {
        ApiRetrofit.getInstance().getApiServer().homeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取推荐数据
     *
     * @param type
     * @param page
     * @param observer
     */
    public void getRecoData(String type, String page, Observer<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // The caller's page argument goes into curpage; the page key itself is always sent as
        // "10", and source as "5", whatever is passed in.
        map.put("page", "10");
        map.put("source", "5");
        map.put("curpage", page);
        ApiRetrofit.getInstance().getApiServer().RecoData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 添加商品到购物车
     *
     * @param key
     * @param goods_id
     * @param observer
     */
    public void addShopCar(String key, String goods_id, Observer<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("source", "5");
        map.put("goods_id", goods_id);
        // Each call adds a single unit, since quantity is always "1".
        map.put("quantity", "1");
        ApiRetrofit.getInstance().getApiServer().addShopCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 查询当前购物车商品数量
     *
     * @param key
     * @param observer
     */
    public void getShopCarGoodsNum(String key, Observer<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("source", "5");
        // Only the key and the fixed source value are sent.
        ApiRetrofit.getInstance().getApiServer().shopCarGoodsNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 获取热搜关键字
     *
     * @param observer
     */
    public void serchHotInfo(Observer<String> observer) {
        ApiRetrofit.getInstance().getApiServer().searchHotInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

}

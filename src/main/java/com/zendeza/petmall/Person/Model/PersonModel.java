/*
 * Backs the personal page with four requests: a paged recommendation list, the member's profile
 * data, the cart goods count, and adding one unit to the cart. getLikeData sends no key, only type
 * and paging values, while the other three send the caller's key. All four send source "5",
 * subscribe on the io scheduler and report to the Observer on the main thread.
 */
package com.zendeza.petmall.Person.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PersonModel {

    /**
     * The parameter named page carries the caller's page number and goes out as curpage; the
     * "page" parameter itself is fixed at "10".
     */
    public void getLikeData(String type, String page, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("type",type);
        map.put("page","10");
        map.put("curpage",page);
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().RecoData(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);

    }

    public void getPersonData(String key, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().personData(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }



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
     * Builds the same parameter map as the cart requests in the favorites and history models, with
     * quantity "1".
     */
    public void addShopCar(String key,String goodsId,Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("goods_id",goodsId);
        map.put("quantity","1");
        map.put("source","5");
        ApiRetrofit.getInstance().getApiServer().addShopCar(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }
}

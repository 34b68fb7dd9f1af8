/*
 * Wraps each classify-screen request from the shared Retrofit API server in an RxJava chain that
 * runs the network call on the io scheduler and delivers the String response to the caller's
 * Observer on the Android main thread. The presenter supplies the Observer, so the model never
 * parses responses; it only builds request parameter maps, and each of its four parameterised
 * requests carries source set to "5".
 */
package com.zendeza.petmall.Classify.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ClassifyModel {
    //分类左边标题数据
    public void classifySpData(Observer<String> observer){
        // Needs no parameters; the request is made when subscribe is called, so each call issues a
        // fresh request.
        ApiRetrofit.getInstance().getApiServer().classifyData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //加载左边列表数据
    public void classifyLeftData(String gc_id,Observer<String> observer){
        // A new map per call keeps requests independent; the same gc_id and source keys are
        // repeated in the right-list request.
        Map<String,String> conition=new HashMap<>();
        conition.put("gc_id",gc_id);
        conition.put("source","5");
        ApiRetrofit.getInstance().getApiServer().classifyLeftData(conition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //加载右边列表数据
    public void classifyRightData(String gc_id,String curpage,Observer<String> observer){
        Map<String,String> conition=new HashMap<>();
        // page stays fixed at "10" while curpage comes from the caller, so paging advances only
        // through the curpage argument.
        conition.put("page","10");
        conition.put("curpage",curpage);
        conition.put("gc_id",gc_id);
        conition.put("source","5");
        ApiRetrofit.getInstance().getApiServer().classifyRightData(conition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //添加商品到购物车
    public void addShopCar(String key,String goods_id,Observer<String> observer){
        Map<String,String> conition=new HashMap<>();
        conition.put("key",key);
        conition.put("goods_id",goods_id);
        // Quantity is fixed, so each call adds a single unit of goods_id for the given key.
        conition.put("quantity", "1");
        conition.put("source","5");
        ApiRetrofit.getInstance().getApiServer().addShopCar(conition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //获取购物车商品数量
    public void getShopCarGoodsNum(String key,Observer<String> observer){
        Map<String,String> conition=new HashMap<>();
        conition.put("key",key);
        conition.put("source","5");
        ApiRetrofit.getInstance().getApiServer().shopCarGoodsNum(conition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //分类品牌数据
    public void getPinPaiData(Observer<String> observer){
        ApiRetrofit.getInstance().getApiServer().pinPaiData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

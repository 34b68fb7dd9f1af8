/*
 * Requests evaluations for one goods item. goods_id, curpage and type come from the caller, and
 * source and page are fixed at 5 and 10. The call runs on an IO thread, and the raw reply reaches
 * the observer on the main thread.
 */
package com.zendeza.petmall.GoodsDetail.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GoodsEvaModel {
    public void getGoodsEva(String goodsID, String curpage, String type, Observer<String> observer){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("goods_id",goodsID);
        dataMap.put("source","5");
        dataMap.put("page","10");
        dataMap.put("curpage",curpage);
        dataMap.put("type",type);
        ApiRetrofit.getInstance().getApiServer().getGoodsEva(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

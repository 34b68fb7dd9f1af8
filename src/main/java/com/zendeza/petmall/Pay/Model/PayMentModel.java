/*
 * Sends the three payment requests for an order (by balance, by WeChat and by Alipay), each as a
 * flat map of form fields built fresh on every call. Every request is subscribed on the RxJava io
 * scheduler and observed on the Android main thread, so the caller's Observer callbacks can update
 * the UI directly.
 */
package com.zendeza.petmall.Pay.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PayMentModel {

    /**
     * Balance payment names the order by pay_sn, while the other two use order_id; type, pd_pay
     * and source are fixed values sent on every call.
     */
    public void payByBalance(String key, String pay_sn, Observer<String> observer) {
        Map<String,String> param = new HashMap<>();
        param.put("key",key);
        param.put("pay_sn",pay_sn);
        param.put("type","pay_new");
        param.put("pd_pay","1");
        param.put("source","5");
        ApiRetrofit.getInstance().getApiServer().payByBanlace(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void payByWx(String key, String orderId, Observer<String> observer) {
        Map<String,String> param = new HashMap<>();
        param.put("key",key);
        param.put("order_id",orderId);
        param.put("source","5");
        ApiRetrofit.getInstance().getApiServer().payByWx(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike payByWx, this request sends type 2 and no source field.
     */
    public void payByAlipay(String key, String orderId, Observer<String> observer) {
        Map<String,String> param = new HashMap<>();
        param.put("key",key);
        param.put("order_id",orderId);
        param.put("type","2");
        ApiRetrofit.getInstance().getApiServer().payByAliPay(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

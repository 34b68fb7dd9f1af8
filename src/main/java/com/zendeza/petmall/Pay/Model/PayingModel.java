/*
 * Builds and sends the two checkout steps. buyStepOne asks the server for the order preview of the
 * chosen carts and address, and buyStepTwo submits the order with the hashes that the first step's
 * reply carries. Both run on the io scheduler and report to the caller's Observer on the main
 * thread.
 */
package com.zendeza.petmall.Pay.Model;

import android.text.TextUtils;
import android.util.Log;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PayingModel {

    public void buyStepOne(String key, String cart_id, String address_id, String ifcart, Observer<String> observer) {
        Map<String,String> params = new HashMap<>();
        params.put("key",key);
        params.put("cart_id",cart_id);
        params.put("ifcart",ifcart);
        params.put("source","5");
        params.put("address_id",address_id);
        // the session key is left out of the log
        Map<String,String> logParams = new HashMap<>(params);
        logParams.remove("key");
        Log.d("pay","购买第一步的参数"+logParams.toString());
        ApiRetrofit.getInstance().getApiServer().buyStepOne(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Every string argument goes into the map as given, nulls included; only voucher is optional
     * and is left out entirely when it is null or empty.
     */
    public void buyStepTwo(String key, String cart_id, String address_id,
                           String offpay_hash, String offpay_hash_batch,String ifcart,
                           String vat_hash, String voucher, Observer<String> observer) {
        Map<String,String> params = new HashMap<>();
        params.put("key",key);
        params.put("cart_id",cart_id);
        params.put("address_id",address_id);
        params.put("pay_name","online");
        params.put("source","5");
        params.put("offpay_hash",offpay_hash);
        params.put("offpay_hash_batch",offpay_hash_batch);
        params.put("ifcart",ifcart);
        params.put("source","5");
        params.put("vat_hash",vat_hash);
        if(!TextUtils.isEmpty(voucher)){
            params.put("voucher",voucher);
        }
        ApiRetrofit.getInstance().getApiServer().buyStepTwo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

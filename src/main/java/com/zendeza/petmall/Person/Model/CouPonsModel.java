/*
 * Fetches one page of vouchers filtered by voucher_state. The request carries the caller's key,
 * source "5", a fixed page value of "10" and the requested curpage. It runs on the io scheduler,
 * and the Observer gets the String result on the main thread.
 */
package com.zendeza.petmall.Person.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CouPonsModel {

    public void couponsList(String key,String curPage, String titleIndex, String voucherState, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        map.put("page","10");
        map.put("curpage",curPage);
        // voucherState is passed through unchanged as the voucher_state filter.
        map.put("voucher_state",voucherState);
        ApiRetrofit.getInstance().getApiServer().couponsList(map)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(observer);
    }

}

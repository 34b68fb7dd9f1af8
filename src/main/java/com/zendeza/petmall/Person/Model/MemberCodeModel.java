/*
 * Requests the member's code from the server with the login key and hands the String reply to the
 * caller's Observer, keeping no state between calls.
 */
package com.zendeza.petmall.Person.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MemberCodeModel {

    /**
     * Fetches the member code key (getMemberVipSn).
     */
    public void getMemberCode(String key, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        // source is sent as the constant "5" on every call, the same value both SetModel requests
        // send.
        map.put("source","5");
        // The request runs on the io scheduler and reports to the Observer on the Android main
        // thread, so the observer may touch views directly.
        ApiRetrofit.getInstance().getApiServer().getMemberCode(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }
}

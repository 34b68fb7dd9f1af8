/*
 * Builds the parameter maps for the three login requests and subscribes the caller's Observer to
 * the matching call from ApiRetrofit.getInstance().getApiServer(). Each request runs on the io
 * scheduler, and its result is delivered on the Android main thread, so observers may update views
 * directly.
 */
package com.zendeza.petmall.Login.Model;

import android.util.Log;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginModel {
    /**
     * 获取验证码
     * @param phone
     * @param observer
     */
    public void getAuth(String phone, Observer<String> observer){
        // Retrofit throws for a null map value, so a null phone fails the request instead of
        // sending an empty field.
        Map<String,String> map=new HashMap<>();
        map.put("phone",phone);
        ApiRetrofit.getInstance().getApiServer().phoneAuth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 验证码登陆
     * @param phone
     * @param authCode
     * @param observer
     */
    public void phoneAuthLogin(String phone, String authCode, String key, Observer<String> observer){
        Map<String,String> map=new HashMap<>();
        map.put("phone",phone);
        map.put("captcha",authCode);
        map.put("key",key);
        // Only the parameter names are logged, so the phone number, captcha and key stay out of
        // the log.
        Log.e("zhu","登录参数"+map.keySet());
        ApiRetrofit.getInstance().getApiServer().phoneLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 微信登录
     * @param code
     * @param observer
     */
    public void wxLogin(String code,Observer<String>observer){
        Map<String,String>map=new HashMap<>();
        map.put("code",code);
        map.put("login_type","ado");
        ApiRetrofit.getInstance().getApiServer().wxLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

/*
 * Sends profile edits. editUserInfo puts the key, a fixed source of "5", the name and image under
 * wx_name and wx_img, sex and birthday into one map. It logs a copy of that map, then posts the
 * map through the service's editUserInfo call on the io scheduler, with results reaching the
 * observer on the Android main thread.
 */
package com.zendeza.petmall.Person.Model;

import android.util.Log;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserInfoModel {
    public void editUserInfo(String key, String wxName, String wxImage , String sex, String birth, Observer<String> observer){
        Map map = new HashMap();
        map.put("key",key);
        map.put("source","5");
        map.put("wx_name",wxName);
        map.put("wx_img",wxImage);
        map.put("sex",sex);
        map.put("birthday",birth);
        // the user key is left out of the log
        Map logMap = new HashMap(map);
        logMap.remove("key");
        Log.e("zhu","上传个人信息"+logMap.toString());
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().editUserInfo(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}

/*
 * Sends two search requests that take no parameters: one for keyword data and one for the
 * hot-search hint. Each call runs on the IO scheduler and delivers the raw response string to the
 * caller's observer on the Android main thread.
 */
package com.zendeza.petmall.Search.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HotSearchModel {

    /**
     * Because results are observed on the main thread, the observer's callbacks may update views
     * directly.
     */
    public void searchKey(Observer<String> observer) {
        ApiRetrofit.getInstance().getApiServer().searchKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same scheduling as searchKey and passes the unparsed response body to the observer.
     */
    public void serchHotInfo(Observer<String> observer) {
        ApiRetrofit.getInstance().getApiServer().searchHotInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

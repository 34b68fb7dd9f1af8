/*
 * Fetches keyword data and the hot-search hint for a HotSearchView, parses each raw JSON reply,
 * and passes the result to the view. Both handlers first read the integer "code" and act only when
 * it equals 200. Any other code, or a JSONException while parsing, gives the view no result.
 * Failures from the request itself go to view.Fail. Every subscription's Disposable is registered
 * with the shared SubscriptionManager.
 */
package com.zendeza.petmall.Search.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Search.Bean.HotSearchBean;
import com.zendeza.petmall.Search.Model.HotSearchModel;
import com.zendeza.petmall.Search.View.HotSearchView;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSearchPersenter extends BasePersenter<HotSearchView> {
    /**
     * Set once in the constructor; every callback in both requests uses this reference.
     */
    HotSearchView view;
    HotSearchModel model;

    public HotSearchPersenter(HotSearchView view) {
        this.view = view;
        this.model = new HotSearchModel();
    }

    public void searchKey() {
        // The loading indicator is shown before the request starts. Both OnSuccess and OnFail hide
        // it, so it stays visible only while the call is pending.
        view.showLoading();
        model.searchKey(new Observer<String>() {
            @Override
            public void OnSuccess(String ts) {
                view.hideLoading();
                try {
                    JSONObject object = new JSONObject(ts);
                    // getInt throws JSONException if "code" is missing or not numeric; the catch
                    // below then skips the view update.
                    int code = object.getInt("code");
                    if (200 == code) {
                        Gson gson = new Gson();
                        // The same body is parsed a second time, now by Gson into HotSearchBean;
                        // only its datas part reaches the view.
                        HotSearchBean searchBean = gson.fromJson(ts, HotSearchBean.class);
                        HotSearchBean.DatasBean datas = searchBean.getDatas();
                        view.getHistoryKey(datas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.hideLoading();
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable d) {
                // Registers this subscription with the shared manager as soon as it starts.
                SubscriptionManager.getInstance().add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unlike searchKey, this shows no loading indicator, so its failure path only forwards the
     * error.
     */
    public void searchHotInfo() {
        model.serchHotInfo(new Observer<String>() {
            @Override
            public void OnSuccess(String ts) {
                try {
                    JSONObject object = new JSONObject(ts);
                    int code = object.getInt("code");
                    if (200 == code) {
                        // Expects the path datas.hot_info.name. If any level is missing,
                        // getJSONObject or getString throws, and no hint is shown.
                        JSONObject hotObject = object.getJSONObject("datas");
                        JSONObject hot_info = hotObject.getJSONObject("hot_info");
                        String name = hot_info.getString("name");
                        view.getSearchHotInfo(name);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable d) {
                SubscriptionManager.getInstance().add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

/*
 * Serves PowerView screens with two paged lists: power goods and the user's power-start records.
 * Each method reads the key and current page from the view and asks PowerModel for that page. For
 * a response whose code is 200, it parses the body with Gson and calls the matching view method
 * with the rows and the top-level hasmore flag. Observer failures go to view.Fail, which the
 * fragments use to step back a page. A response with any other code produces no callback.
 */
package com.zendeza.petmall.Power.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Power.Bean.MyPowerBean;
import com.zendeza.petmall.Power.Bean.PowerActiviBean;
import com.zendeza.petmall.Power.Model.PowerModel;
import com.zendeza.petmall.Power.View.PowerView;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerPersenter extends BasePersenter<PowerView> {

    PowerModel model;
    /**
     * Kept in its own field from the constructor; every callback below goes to it.
     */
    PowerView  view;

    public PowerPersenter(PowerView view) {
        this.view = view;
        model = new PowerModel();
    }

    public void getPowerGoodsList() {
        model.getPowerGoodsList(view.getKey(), view.getCurpage(), new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    // A missing or non-numeric code throws JSONException into the catch below, so
                    // neither a result nor Fail reaches the view.
                    if (200 == (new JSONObject(t).getInt("code"))) {
                        PowerActiviBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(t,PowerActiviBean.class);
                        boolean hasmore = bean.isHasmore();
                        List<PowerActiviBean.DatasBean.PowerGoodsListBean> list = bean.getDatas().getPower_goods_list();
                        view.powerGoodsList(list,hasmore);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
            }

            @Override
            public void OnDisposable(Disposable d) {
                // Every subscription is added to this presenter's own subscriptions.
                subscriptions.add(d);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void myPowerList() {
        model.getPowerStartList(view.getKey(), view.getCurpage(), new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    if (200 == (new JSONObject(t).getInt("code"))) {
                        MyPowerBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(t,MyPowerBean.class);
                        List<MyPowerBean.DatasBean.PowerStartListBean> list = bean.getDatas().getPower_start_list();
                        // Example: a 200 response with hasmore true hands the page's rows and true
                        // to the view, which keeps load-more open. With hasmore false, the
                        // fragment ends loading on the next scroll to the bottom.
                        boolean hasmore = bean.isHasmore();
                        view.myPowerList(list,hasmore);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
            }

            @Override
            public void OnDisposable(Disposable d) {
                // Requests for both lists add their disposables to the same subscriptions
                // collection.
                subscriptions.add(d);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}

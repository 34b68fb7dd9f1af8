/*
 * Loads an order's package list for the view. It shows a loading state and asks LogiListModel for
 * the order using the view's key and order id. For a reply whose code is 200, it maps the JSON
 * with Gson and passes the order_info package list to logiList.
 */
package com.zendeza.petmall.Logi.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.Logi.Bean.LogiListBean;
import com.zendeza.petmall.Logi.Model.LogiListModel;
import com.zendeza.petmall.Logi.View.LogiListView;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogiListPersenter extends BasePersenter<LogiListView> {
    LogiListView view;
    LogiListModel model;

    public LogiListPersenter(LogiListView view) {
        this.view = view;
        model = new LogiListModel();
    }

    public void getOrderInfo() {
        view.showLoading();
        model.orderInfo(view.getkey(), view.getOrderId(), new Observer<String>() {
            @Override
            public void OnSuccess(String o) {
                // Loading is hidden before parsing, so it clears even when the code is not 200 or
                // the text fails to parse as JSON.
                view.hideLoading();
                try {
                    // The raw JSON is read once only for its code. Gson maps the full object only
                    // after that check passes, so a non-200 reply makes no view call.
                    JSONObject jsonObject = new JSONObject(o);
                    if (200 == jsonObject.getInt("code")) {
                        List<LogiListBean.DatasBean.OrderInfoBean.OrderPackageBean> bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(o, LogiListBean.class).getDatas().getOrder_info().getOrder_package();
                        view.logiList(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                // The disposable is handed to the shared SubscriptionManager rather than held by
                // this observer.
                SubscriptionManager.subscriptionManager.add(disposable);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                view.Fail(responeThrowable);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

/*
 * Fetches tracking data for one shipment. The view supplies the key, order id and shipping code,
 * and LogisticsModel performs the request. A reply whose code is 200 is mapped with Gson into
 * LogiBean, and its datas part is handed to logiInfo. No loading state is shown, and the fail,
 * disposable and complete callbacks have empty bodies, so only that success path changes the view.
 */
package com.zendeza.petmall.Logi.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.Logi.Bean.LogiBean;
import com.zendeza.petmall.Logi.Model.LogisticsModel;
import com.zendeza.petmall.Logi.View.LogisticsView;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsPersenter extends BasePersenter<LogisticsView> {
    LogisticsModel model;
    LogisticsView view;

    public LogisticsPersenter(LogisticsView view) {
        this.view = view;
        model = new LogisticsModel();
    }

    public void getLogisticsInfo() {
        model.logiFind(view.getKey(), view.getOrderID(), view.getShipcode(), new Observer<String>() {
            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

            @Override
            public void OnSuccess(String o) {
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    // Any other code, or text that is not JSON, ends here without a view call.
                    if (200 == jsonObject.getInt("code")) {
                        LogiBean.DatasBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(o, LogiBean.class).getDatas();
                        view.logiInfo(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnDisposable(Disposable disposable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}

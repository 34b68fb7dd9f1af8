/*
 * Loads one page of a list for the view. getTradReList sends the key and the current page to
 * TradReModel. On code 200 it parses the body with the custom GsonTypeAdapterFactory and passes
 * datas.list, together with the top-level hasmore flag, to view.trandReList. Transport errors go
 * to view.Fail, and the Disposable goes to the shared SubscriptionManager.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.TradReBean;
import com.zendeza.petmall.Person.Model.TradReModel;
import com.zendeza.petmall.Person.View.TradReView;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TradRePersenter extends BasePersenter<TradReView> {
    TradReView view;
    TradReModel model;

    public TradRePersenter(TradReView view) {
        this.view = view;
        model = new TradReModel();
    }

    public void getTradReList() {
        // The page number comes from view.getCurpage() at call time, so the view must advance it
        // itself before it asks for the next page.
        model.trandReList(view.getKey(), view.getCurpage(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any other code leaves the view without a callback, and a body that is not
                    // JSON or has no integer code is only printed.
                    if (200 == jsonObject.getInt("code")) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // The factory is registered before create() so that parsing goes through
                        // it, and a new Gson is built for every response.
                        gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                        TradReBean bean = gsonBuilder.create().fromJson(s, TradReBean.class);
                        List<TradReBean.DatasBean.ListBean> list = bean.getDatas().getList();
                        // hasmore is read from the bean's top level, beside datas, and is
                        // delivered with the list in a single call.
                        view.trandReList(list, bean.isHasmore());

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

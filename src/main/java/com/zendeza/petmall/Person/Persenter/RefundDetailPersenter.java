/*
 * Loads one refund record for display. returnDeatilInfo reads the key and refund id from the view
 * and asks RefundDetailModel for the record. On code 200 its Observer parses the body with the
 * custom GsonTypeAdapterFactory and hands the datas section to view.refundDetailResult; transport
 * errors go to view.Fail.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.RefundDetailBean;
import com.zendeza.petmall.Person.Model.RefundDetailModel;
import com.zendeza.petmall.Person.View.RefundDetailView;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundDetailPersenter extends BasePersenter<RefundDetailView> {
    RefundDetailView view;
    RefundDetailModel model;

    public RefundDetailPersenter(RefundDetailView view) {
        this.view = view;
        model = new RefundDetailModel();
    }

    public void returnDeatilInfo() {
        model.returnInfo(view.getKey(), view.refundId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Non-200 codes give the view no callback, and a body that is not JSON or
                    // lacks an integer code is only printed.
                    if (200 == jsonObject.getInt("code")) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                        // This parses into the same RefundDetailBean type that RefundCodePersenter
                        // uses, but here the whole datas object is forwarded rather than just the
                        // first goods item.
                        RefundDetailBean detailBean = gsonBuilder.create().fromJson(s, RefundDetailBean.class);
                        view.refundDetailResult(detailBean.getDatas());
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
                SubscriptionManager.subscriptionManager.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

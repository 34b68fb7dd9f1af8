/*
 * Loads paged lists of two record kinds: refundData fetches refund records into RefundBean, and
 * returnData fetches return records into TuiHuoBean. Both read the same key, getK() and curpage
 * values from the view, so the view's own paging state decides which page each call asks for. On
 * code 200 the body is parsed with default Gson settings, and the list is sent to the view
 * together with the top-level hasmore flag. Transport errors go to view.Fail, and each Disposable
 * goes to the shared SubscriptionManager.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.RefundBean;
import com.zendeza.petmall.Person.Bean.TuiHuoBean;
import com.zendeza.petmall.Person.Model.RefundModel;
import com.zendeza.petmall.Person.View.RefundView;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundPersenter extends BasePersenter<RefundView> {
    RefundView view;
    RefundModel model;

    public RefundPersenter(RefundView view) {
        this.view = view;
        model = new RefundModel();
    }

    public void refundData() {
        model.refundData(view.getKey(), view.getK(), view.getCurpage(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code 200 reaches the view; other codes are dropped, and unparsable
                    // bodies are only printed.
                    if (200 == jsonObject.getInt("code")) {
                        // Parsing here uses default Gson settings, with no GsonTypeAdapterFactory
                        // registered.
                        Gson gson = new Gson();
                        RefundBean bean = gson.fromJson(s, RefundBean.class);
                        List<RefundBean.DatasBean.RefundListBean> refund_list = bean.getDatas().getRefund_list();
                        // hasmore is read from the bean's top level, beside datas, and passed with
                        // the list so the view can tell whether another page exists.
                        view.getRefundData(refund_list,bean.isHasmore());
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

    public void returnData(){
        // Same flow as refundData, but it calls the model's returnData and parses into TuiHuoBean,
        // so the two lists are loaded by separate calls.
        model.returnData(view.getKey(), view.getK(), view.getCurpage(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    if (200==jsonObject.getInt("code")){
                        Gson gson=new Gson();
                        TuiHuoBean bean=gson.fromJson(s,TuiHuoBean.class);
                        List<TuiHuoBean.DatasBean.ReturnListBean> return_list = bean.getDatas().getReturn_list();
                        // The return list and its hasmore flag go to a separate view callback,
                        // getTuiHuoData, so the view keeps the two lists apart.
                        view.getTuiHuoData(return_list,bean.isHasmore());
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

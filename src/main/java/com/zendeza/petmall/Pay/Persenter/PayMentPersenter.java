/*
 * Drives the payment screen: each public method reads the session key and order identifiers from
 * the PayMentView, starts the matching PayMentModel request and turns the JSON reply into a view
 * callback. Replies are first parsed with org.json to check that code equals 200; only then is the
 * payload read, as either a single api_pay_state field or a Gson-mapped bean. Any other code, or a
 * JSONException, ends the call with no view callback, while transport errors go to view.Fail.
 */
package com.zendeza.petmall.Pay.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Pay.Bean.AlipayBean;
import com.zendeza.petmall.Pay.Bean.WxInfoBean;
import com.zendeza.petmall.Pay.Model.PayMentModel;
import com.zendeza.petmall.Pay.View.PayMentView;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMentPersenter extends BasePersenter<PayMentView> {

    PayMentModel mentModel;
    /**
     * The view passed to the constructor; every request reads its inputs from it and reports back
     * to it.
     */
    PayMentView view;

    public PayMentPersenter(PayMentView view) {
        this.view = view;
        mentModel = new PayMentModel();
    }

    /**
     * Only this request shows a loading indicator, so both OnSuccess and OnFail hide it before
     * anything else. A reply with a code other than 200, or unparsable JSON, leaves the indicator
     * hidden with no result shown.
     */
    public void payByBalance(){
        view.showLoading();
        mentModel.payByBalance(view.getKey(), view.pay_sn(), new Observer<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void OnSuccess(String json) {
                view.hideLoading();
                try {
                    JSONObject object = new JSONObject(json);
                    if(200 ==object.getInt("code")){
                        JSONObject datas = object.getJSONObject("datas");
                        int api_pay_state = datas.getInt("api_pay_state");
                        // api_pay_state is passed through as a raw int; the view decides what it
                        // means.
                        view.balanceResult(api_pay_state);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.hideLoading();
                view.Fail(throwable);
            }

            @Override
            public void OnDisposable(Disposable d) {
                SubscriptionManager.getInstance().add(d);
            }
        });
    }

    public void wxInfo(){
        mentModel.payByWx(view.getKey(), view.orderId(), new Observer<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void OnSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if(200 ==object.getInt("code")){
                        // The reply is parsed twice: once by org.json for the code, and again in
                        // full by Gson into WxInfoBean.
                        WxInfoBean infoBean = new Gson().fromJson(json, WxInfoBean.class);
                        WxInfoBean.DatasBean infoBeanDatas = infoBean.getDatas();
                        view.wxInfo(infoBeanDatas);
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
            public void OnDisposable(Disposable d) {

            }
        });
    }
    /**
     * Same flow as wxInfo, with the reply mapped to AlipayBean; neither of these two registers its
     * Disposable with SubscriptionManager.
     */
    public void alipayInfo(){
        mentModel.payByAlipay(view.getKey(), view.orderId(), new Observer<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void OnSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if(200 ==object.getInt("code")){
                        AlipayBean bean = new Gson().fromJson(json, AlipayBean.class);
                        AlipayBean.DatasBean datas = bean.getDatas();
                        view.alipayInfo(datas);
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
            public void OnDisposable(Disposable d) {

            }
        });
    }
}

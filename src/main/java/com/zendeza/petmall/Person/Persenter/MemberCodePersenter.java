/*
 * Fetches the member's vip_sn_key and hands it to the view. A 200 reply sends datas.vip_sn_key to
 * view.memberCode, and any other code sends datas.error to view.httpFail. Transport failures go to
 * view.Fail, and no loading state is shown.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Model.MemberCodeModel;
import com.zendeza.petmall.Person.View.MemberCodeView;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberCodePersenter extends BasePersenter<MemberCodeView> {

    MemberCodeView  view;
    MemberCodeModel     model;
    public MemberCodePersenter(MemberCodeView view) {
        this.view = view;
        model = new MemberCodeModel();
    }

    /**
     * 获取会员数据密钥
     */
    public void getMemverCode(){
        // The member key request sends only the view key.
        model.getMemberCode(view.getKey(), new Observer<String >() {
            @Override
            public void OnSuccess(String  s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Both branches expect datas to be a JSON object. For example, code 400 with
                    // datas {"error":"x"} calls httpFail("x"). If datas or its field is missing,
                    // the JSONException is only printed and neither callback runs.
                    if(200 == jsonObject.getInt("code")){
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        String vipSnKey = datas.getString("vip_sn_key");
                        view.memberCode(vipSnKey);

                    }else {
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        String error = datas.getString("error");
                        view.httpFail(error);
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
            public void OnDisposable(Disposable disposable) {
                // Adds the subscription to the shared SubscriptionManager singleton.
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }



}

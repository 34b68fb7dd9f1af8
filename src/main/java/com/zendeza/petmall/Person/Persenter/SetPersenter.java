/*
 * Sends two member requests to SetModel, each carrying only the view's key. cacelMember calls the
 * model's memberClear. On code 200 it hands the view a fixed prompt through memberCacelResult; on
 * any other code it passes the server's error text to httpFail. memberOff calls the model's
 * memberOff.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Model.SetModel;
import com.zendeza.petmall.Person.View.SetView;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPersenter extends BasePersenter<SetView> {
    SetView view;
    SetModel model;

    public SetPersenter(SetView view) {
        this.view = view;
        model = new SetModel();
    }

    /**
     * Code 200 gives the view a fixed confirmation question through memberCacelResult.
     * Otherwise the server's datas.error text is only shown through httpFail.
     */
    public void cacelMember() {
        // The request carries nothing but the key, so the view must have its key available before
        // this is called.
        model.memberClear(view.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (200== jsonObject.getInt("code")){
                        view.memberCacelResult("是否确定注销账号");
                    }else {
                        // The error path expects datas.error to be a string; if either is missing,
                        // the JSONException is caught and printed, and the view receives no
                        // callback.
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        String error = datas.getString("error");
                        view.httpFail(error);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnDisposable(Disposable disposable) {

            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void memberOff(){
        // Like cacelMember, only the key is sent; this method passes nothing back to the view.
        model.memberOff(view.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {

            }

            @Override
            public void OnDisposable(Disposable disposable) {

            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}

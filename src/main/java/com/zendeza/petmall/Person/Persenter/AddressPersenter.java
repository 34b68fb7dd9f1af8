/*
 * Connects an AddressView to an AddressModel for listing and deleting addresses. Each method reads
 * its inputs from the view at call time, passes them to the model with an anonymous observer, and
 * turns the server's JSON reply into a view callback. That callback is the rows for a list, a
 * result call for a deletion, or httpFail with the server's error text. Network failures go to
 * view.Fail, and each subscription's Disposable is handed to the shared SubscriptionManager.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.AddressBean;
import com.zendeza.petmall.Person.Model.AddressModel;
import com.zendeza.petmall.Person.View.AddressView;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressPersenter extends BasePersenter<AddressView> {
    /**
     * Set once in the constructor and used by the callbacks for both inputs and results.
     */
    AddressView view;
    AddressModel model;
    public AddressPersenter(AddressView view) {
    this.view = view;
    model = new AddressModel();
    }

    public void addressData(){
    // The key is read from the view when addressData is called, not when the reply arrives.
    model.addressData(view.getKey(), new Observer<String>() {
        @Override
        public void OnSuccess(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Only code 200 reaches the view as rows. Another code hides the loading state and
                // shows the server's datas.error text; a body that is not JSON ends here.
                if (200 == jsonObject.getInt("code")){
                    AddressBean fromJson = new Gson().fromJson(s, AddressBean.class);
                    List<AddressBean.DatasBean.AddressListBean> address_list = fromJson.getDatas().getAddress_list();
                    view.getAddressData(address_list);
                }else {
                    view.hideLoading();
                    view.httpFail(jsonObject.getJSONObject("datas").getString("error"));
                }

            } catch (JSONException e) {
                // A non-200 reply with no datas.error object also lands here, after hideLoading
                // has already run.
                e.printStackTrace();
            }
        }

        @Override
        public void OnFail(ExceptionHandle.ResponeThrowable e) {
            // Loading is hidden before the error is passed on, matching the non-200 branch above.
            view.hideLoading();
            view.Fail(e);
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

    public void addressDel(){
    // addressDel calls hideLoading neither on success nor on failure, unlike addressData.
    model.addressDel(view.getKey(), view.getAddressId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                // Only code 200 is a deletion; any other code shows the server's datas.error text.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (200 == jsonObject.getInt("code")){
                        view.delAddressResult();
                    }else {
                        view.httpFail(jsonObject.getJSONObject("datas").getString("error"));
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
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

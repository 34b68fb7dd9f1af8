/*
 * Drives the address screen: it loads one saved address, saves changes to an existing address, and
 * adds a new one. Each method shows the view's loading state and passes the view's key and address
 * data to EditAddressModel. The reply arrives in an Observer as a raw JSON string, and its code
 * field decides whether anything reaches the view. Transport failures hide loading and go to
 * view.Fail. JSON parse errors are only printed, which leaves loading hidden and gives the view no
 * result.
 */
package com.zendeza.petmall.Person.Persenter;

import android.util.Log;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.EditAddressBean;
import com.zendeza.petmall.Person.Model.EditAddressModel;
import com.zendeza.petmall.Person.View.EditAddressView;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its own view reference and a model it creates itself. Every request reads its inputs from
 * the view at call time, so the view must already hold the key, address id or address beans before
 * a method runs.
 */
public class EditAddressPersenter extends BasePersenter<EditAddressView> {

    EditAddressView  view;
    EditAddressModel model;

    public EditAddressPersenter(EditAddressView view) {
        this.view = view;
        model = new EditAddressModel();
    }

    /**
     * 获取地址详细信息
     */
    public void getAddressDetail(){
        // Loading is shown before the request, and both OnSuccess and OnFail hide it first, so
        // either callback clears it.
        view.showLoading();
        model.addressDetail(view.getKey(), view.getAddressID(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
               view.hideLoading();
                // The reply is parsed twice. JSONObject reads only code, and Gson parses the full
                // body into EditAddressBean only when code is 200. Any other code leaves the view
                // untouched with no message.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(200 == jsonObject.getInt("code")){
                        Gson gson = new Gson();
                        EditAddressBean addressBean = gson.fromJson(s, EditAddressBean.class);
                        // The address record sits two levels down, under datas.address_info, so
                        // only that nested bean is handed to the view.
                        EditAddressBean.DatasBean.AddressInfoBean address_info = addressBean.getDatas().getAddress_info();
                       view.getAddressInfo(address_info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.hideLoading();
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                  // Registers the subscription with the shared SubscriptionManager singleton so it
                  // can be disposed together with the others.
                  SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 编辑保存地址
     */
    public void editAddress(){
        view.showLoading();
        // Saving an edit sends the key and the address bean the view currently holds.
        model.addressEdit(view.getKey(), view.getAddressBean(),new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                view.hideLoading();
                Log.d("zhu","修改地址保存返回结果" + s);
                // Only code 200 is a saved address; any other code shows the server's
                // datas.error text and the screen stays.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(200 == jsonObject.getInt("code")){
                        view.editAddressSuccess();
                    }else {
                        view.httpFail(jsonObject.getJSONObject("datas").getString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.hideLoading();
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                // Same registration as the load request, so an in-flight save can be disposed too.
                SubscriptionManager.getInstance().add(disposable);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 添加地址保存
     */
    public void addressAdd(){
        view.showLoading();
        // Adding also sends the view's AdInfoBean along with the key and address bean.
        model.addressAdd(view.getKey(), view.getAddressBean(), view.getAdInfoBean(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                view.hideLoading();
                Log.d("zhu","添加地址保存返回结果" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(200 == jsonObject.getInt("code")){
                        // On code 200 the new record's id is read as a string from
                        // datas.address_id and returned through addressAddSuccessId. A non-200
                        // code, or a missing address_id, gives no callback at all.
                        JSONObject datas = jsonObject.getJSONObject("datas");
                         String address_id = datas.getString("address_id");
                         view.addressAddSuccessId(address_id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.hideLoading();
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable d) {
                SubscriptionManager.getInstance().add(d);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}

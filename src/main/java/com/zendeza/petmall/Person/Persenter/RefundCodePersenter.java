/*
 * Fetches the goods item of one return, fetches the list of express options, and posts the chosen
 * express id with an invoice number for that return. Each method reads the key and return id from
 * the view and passes them to the RefundCodeModel built in the constructor, along with an
 * Observer. That Observer's callbacks push results back into the same view. returnInfo and
 * shipFormList act only when the JSON code field is 200, and they register their Disposable with
 * the shared SubscriptionManager singleton.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.RefundDetailBean;
import com.zendeza.petmall.Person.Bean.ShipFormBean;
import com.zendeza.petmall.Person.Model.RefundCodeModel;
import com.zendeza.petmall.Person.View.RefundCodeView;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundCodePersenter extends BasePersenter<RefundCodeView> {
    /**
     * Set once in the constructor; it both supplies every request input (key, return id, express
     * id, invoice number) and receives every result.
     */
    RefundCodeView view;
    RefundCodeModel model;

    public RefundCodePersenter(RefundCodeView view) {
        this.view = view;
        model = new RefundCodeModel();
    }

    public void returnInfo() {
        model.returnInfo(view.getKey(), view.getReturnId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any code other than 200 falls through with no view callback; a body that is
                    // not JSON or has no integer code field lands in the catch and is only
                    // printed.
                    if (200 == jsonObject.getInt("code")) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // The custom GsonTypeAdapterFactory is registered before create() so that
                        // parsing goes through it; a fresh Gson is built for every response.
                        gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                        // Only the first goods_list entry is forwarded, so the response is
                        // expected to carry at least one goods item.
                        RefundDetailBean.DatasBean.GoodsListBean bean = gsonBuilder.create().fromJson(s, RefundDetailBean.class).getDatas().getGoods_list().get(0);
                        view.returnInfo(bean);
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
                // The Disposable is handed to the SubscriptionManager singleton; this presenter
                // keeps no reference to it.
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void shipFormList(){
        // Reads the same key and return id as returnInfo, so the two requests are independent and
        // can be issued in either order.
        model.shipForm(view.getKey(), view.getReturnId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    if (200==jsonObject.getInt("code")){
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                        // Unlike returnInfo, the whole express_list is forwarded as Gson produced
                        // it, including an empty list.
                        List<ShipFormBean.DatasBean.ExpressListBean> express_list = gsonBuilder.create().fromJson(s,ShipFormBean.class).getDatas().getExpress_list();
                        view.shipFormList(express_list);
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

    /**
     * Sends the invoice number and express id for the return. The view gets true only for code 200
     * and false for any other code or a failed request.
     */
    public void shipPost(){
        // Arguments reach the model in the order key, invoice number, return id, express id.
        model.shipPost(view.getKey(), view.getInvoice_no(), view.getReturnId(), view.getExpress_id(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    if (200==jsonObject.getInt("code")){
                        view.shipPostResult(true);
                    }else {
                        view.shipPostResult(false);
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
                // A transport failure reports false, the same as a non-200 code, and the throwable
                // itself is not passed to the view.
                view.shipPostResult(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

/*
 * Fetches the shopping-cart item count for the main screen and hands it to the view. The presenter
 * builds its own MainModel, passes the view's key to it and handles the asynchronous callbacks. A
 * successful reply is parsed as JSON, a failure goes to the view's Fail method, and each
 * subscription is registered with the shared SubscriptionManager.
 */
package com.zendeza.petmall.Main.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Main.Model.MainModel;
import com.zendeza.petmall.Main.View.MainView;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPersenter extends BasePersenter<MainView> {
    MainView view;
    MainModel model;

    public MainPersenter(MainView view){
        this.view = view;
        model = new MainModel();
    }
    public void getShopCarGoodsNum(){
        model.getShopCarGoodsNum(view.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    JSONObject object = new JSONObject(t);
                    // Only a code of 200 updates the view. Any other code, or a reply without
                    // datas or cart_count (which throws JSONException), is dropped without
                    // notifying the view.
                    if (200 == object.getInt("code")){
                        JSONObject dates = object.getJSONObject("datas");
                        int num = dates.getInt("cart_count");
                        MainPersenter.this.view.getGoodsNum(num);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                MainPersenter.this.view.Fail(throwable);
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

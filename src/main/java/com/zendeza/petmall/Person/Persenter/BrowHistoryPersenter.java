/*
 * Connects a BrowHistoryView to a BrowHistoryModel for three actions: loading a page of browsed
 * goods, clearing them, and adding one good to the shopping cart. Each method reads key, curpage
 * or goods_id from the view at call time and passes an anonymous observer to the model. Replies
 * are parsed with org.json for the code and, for the list, with Gson into BrowHistoryBean.
 * Transport failures go to view.Fail in all three methods, and each Disposable is registered with
 * the shared SubscriptionManager.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.BrowHistoryBean;
import com.zendeza.petmall.Person.Model.BrowHistoryModel;
import com.zendeza.petmall.Person.View.BrowHistoryView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowHistoryPersenter extends BasePersenter<BrowHistoryView> {
    BrowHistoryView view;
    BrowHistoryModel model;
    public BrowHistoryPersenter(BrowHistoryView view) {
        this.view = view;
        model = new BrowHistoryModel();
    }

    public void browList (){
        model.browseList(view.getKey(), view.getCurpage(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (200==jsonObject.getInt("code")){
                        // A new Gson with the project's GsonTypeAdapterFactory is built for each
                        // reply that passes the code check.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                        BrowHistoryBean bean = gson.fromJson(s, BrowHistoryBean.class);
                        List<BrowHistoryBean.DatasBean.GoodsbrowseListBean> browseList = bean.getDatas().getGoodsbrowse_list();
                        // The view gets the page's rows with the top-level hasmore flag. A reply
                        // whose code is not 200 produces no view call at all.
                        view.getBrowHisList(browseList,bean.isHasmore());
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

    public void browClear(){
        model.browseClear(view.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {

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

    public void addShopCar(){
        // addShopCarSuccess(true) needs both code 200 and a datas value whose text is "1". For
        // example, code 200 with datas "1" gives true, code 200 with datas "0" gives false, and
        // code 500 gives false without reading datas.
        model.addShopCar(view.getKey(), view.goods_id(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (200==jsonObject.getInt("code")){
                        String datas = jsonObject.getString("datas");
                        if ("1".equals(datas)){
                            view.addShopCarSuccess(true);
                        }else {
                            view.addShopCarSuccess(false);
                        }
                    }
                    else {
                        view.addShopCarSuccess(false);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or a 200 reply without datas, is only printed, and
                    // the view hears nothing.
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

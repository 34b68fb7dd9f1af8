/*
 * Connects a CollectView to a CollectModel for paging favourited goods, removing one favourite and
 * adding a good to the cart. Each method reads its inputs from the view when called, hands the
 * model an anonymous observer, and maps the JSON reply to a view call. Transport errors go to
 * view.Fail, and each Disposable is registered with the shared SubscriptionManager.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.CollectBean;
import com.zendeza.petmall.Person.Model.CollectModel;
import com.zendeza.petmall.Person.View.CollectView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectPersenter extends BasePersenter<CollectView> {
    CollectView view;
    CollectModel model;

    public CollectPersenter(CollectView view) {
        this.view = view;
        // A new CollectModel is created per presenter. The view passed in supplies each request's
        // inputs and receives each result.
        this.model = new CollectModel();
    }

    public void collectGoods() {
        // Only code 200 reaches the view. Other codes, and bodies that fail JSON parsing, produce
        // no view call.
        model.collectGoods(view.getKey(), view.getCurpage(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (200 == jsonObject.getInt("code")) {
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                        CollectBean bean = gson.fromJson(s, CollectBean.class);
                        List<CollectBean.DatasBean.FavoritesListBean> favoritesList = bean.getDatas().getFavorites_list();
                        boolean hasMore = bean.isHasmore();
                        // The count is read from datas.favorites_goods_count rather than counted
                        // from the page's rows. The view gets the rows, hasmore and that count
                        // together.
                        int count = bean.getDatas().getFavorites_goods_count();
                        view.getCollectList(favoritesList, hasMore, count);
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

    public void collectDel() {
        // The id to remove is read from view.getFvaId() at call time, so the view must hold the
        // chosen item's id before this runs.
        model.collectDel(view.getKey(), view.getFvaId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code 200 is a removal; any other code shows the server's datas.error
                    // text.
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        view.collectResult();
                    } else {
                        view.httpFail(jsonObject.getJSONObject("datas").getString("error"));
                    }
                } catch (JSONException e) {
                    // A non-200 reply without a datas.error string also ends here, with no view
                    // call.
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

    public void addShopCar() {
        // Same rule as the browse-history screen: true only for code 200 with datas text "1". For
        // example, code 200 with datas "2" gives false.
        model.addShopCar(view.getKey(), view.goods_id(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (200 == jsonObject.getInt("code")) {
                        String datas = jsonObject.getString("datas");
                        if ("1".equals(datas)) {
                            view.addShopCarSuccess(true);
                        } else {
                            view.addShopCarSuccess(false);
                        }
                    } else {
                        view.addShopCarSuccess(false);
                    }
                } catch (JSONException e) {
                    // Unparseable replies are printed, and the view gets no addShopCarSuccess call
                    // either way.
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

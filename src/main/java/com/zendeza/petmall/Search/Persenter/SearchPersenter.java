/*
 * Runs the goods search and the add-to-cart request for a SearchView. Inputs are read from the
 * view when each call starts, and parsed results are written back to it. getData takes the view's
 * current ParaBean, so the page, filters and keyword must be set before it is called. Its results
 * replace or extend the list and report whether more pages exist. addGoodsToShopCar reads the user
 * key and goods id from the view and reports whether the server accepted the item. Disposables
 * from both requests go to the shared SubscriptionManager.
 */
package com.zendeza.petmall.Search.Persenter;

import android.util.Log;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.Classify.Bean.ClassifyRightBean;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Search.Model.SearchModel;
import com.zendeza.petmall.Search.View.SearchView;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPersenter extends BasePersenter<SearchView> {
    SearchView view;
    SearchModel model;

    public SearchPersenter(SearchView view) {
        this.view = view;
        this.model = new SearchModel();
    }

    //isMore 为 1 时追加数据，为 2 时替换数据
    public void getData(int isMore) {
        // The bean is taken from the view at this moment, and its values are copied into the
        // request immediately.
        model.classifyRightData(view.getBean(), new Observer<String>() {
            @Override
            public void OnSuccess(String ts) {
                Log.d("petmall", "搜索返回的数据" + ts);
                try {
                    JSONObject object = new JSONObject(ts);
                    int code = object.getInt("code");
                    // Only code 200 changes the view. Any other code leaves both the list and the
                    // load-more state as they were, with no call to Fail.
                    if (200 == code) {
                        Gson gson = new Gson();
                        // The reply is parsed with ClassifyRightBean, the classify screen's type,
                        // so the search reply must share that shape.
                        ClassifyRightBean rightBean = gson.fromJson(ts, ClassifyRightBean.class);
                        List<ClassifyRightBean.DatasBean.GoodsListBean> goodsList = rightBean.getDatas().getGoods_list();
                        // isMore 1 appends this page and isMore 2 replaces the list. Any other
                        // value updates neither, though the load-more flag below is still set.
                        if (1 == isMore) {
                            view.addDataList(goodsList);
                        } else if (2 == isMore) {
                            view.getDataList(goodsList);
                        }
                        // Runs on every 200 reply, whichever branch ran, so the view always learns
                        // from hasmore whether another page can be requested.
                        view.isLoadMore(rightBean.isHasmore());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                // Forwards the error and logs it; the list stays unchanged.
                view.Fail(e);
                Log.d("petmall", "请求错误" + e.toString());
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

    public void addGoodsToShopCar() {
        // The user key and goods id are read from the view when the request is built.
        model.addShopCar(view.getKey(), view.getGoodsId(), new Observer<String>() {
            @Override
            public void OnSuccess(String ts) {
                Log.d("petmall", "添加到返回的数据" + ts);
                try {
                    JSONObject object = new JSONObject(ts);
                    int code = object.getInt("code");
                    if (200 == code) {
                        // datas is read as a string. Only the exact value "1" reports success, and
                        // any other value reports false. A non-200 code reports nothing at all.
                        String datas = object.getString("datas");
                        if ("1".equals(datas)) {
                            view.addGoodsSuccess(true);
                        } else {
                            view.addGoodsSuccess(false);
                        }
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
            public void OnDisposable(Disposable d) {
                SubscriptionManager.getInstance().add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

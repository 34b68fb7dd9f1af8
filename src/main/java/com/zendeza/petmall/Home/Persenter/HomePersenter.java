/*
 * Presenter for the home screen: each public method gives a model request an anonymous Observer,
 * which parses the String response and passes the pieces to the HomeView given at construction. A
 * response is used only when its "code" field is 200; other codes and JSON parse errors cause no
 * view call, while request failures go to view.Fail. Every Observer adds its Disposable to the
 * inherited subscriptions, so pending requests can be cancelled together. Request parameters such
 * as type, page, key and goods id are read from the view at the moment each method is called.
 */
package com.zendeza.petmall.Home.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.Home.Bean.HomeBean;
import com.zendeza.petmall.Home.Bean.RecoBean;
import com.zendeza.petmall.Home.Model.HomeModel;
import com.zendeza.petmall.Home.View.HomeView;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePersenter extends BasePersenter<HomeView> {

    /**
     * The model is created once in the constructor and reused for every request; the view is the
     * one passed in and receives all callbacks.
     */
    HomeModel model;
    HomeView view;

    public HomePersenter(HomeView view) {
        this.view = view;
        model = new HomeModel();
    }

    /**
     * 获取首页数据
     */
    public void getHomeData() {
        model.getHomeData(new Observer<String>() {
            @Override
            public void OnSuccess(String result) {
                // Only the home response is Java-unescaped first, and both the code check and the
                // Gson mapping read the unescaped text rather than the raw result.
                String un = StringEscapeUtils.unescapeJava(result);
                try {
                    JSONObject jsonObject = new JSONObject(un);
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        HomeBean homeBean = new Gson().fromJson(un, HomeBean.class);
                        List<HomeBean.DatasBean> datas = homeBean.getDatas();
                        HomeBean.DatasBean.GoodsBean goodsBean = null;
                        HomeBean.DatasBean.Home10Bean home10Bean = null;
                        HomeBean.DatasBean.AdvListBean advListBean = null;
                        HomeBean.DatasBean.Home11Bean home11Bean = null;
                        // Each entry may carry any of the four sections. For each section the last
                        // entry that has it wins, and a section that no entry carries stays null
                        // and is passed to the view as null.
                        for (HomeBean.DatasBean bean : datas) {
                            if (bean.getAdv_list() != null) {
                                advListBean = bean.getAdv_list();
                            }
                            if (bean.getHome10() != null) {
                                home10Bean = bean.getHome10();
                            }
                            if (bean.getGoods() != null) {
                                goodsBean = bean.getGoods();
                            }
                            if (bean.getHome11() != null) {
                                home11Bean = bean.getHome11();
                            }
                        }
                        // The three view calls always happen in this order: activity goods
                        // together with the home10 block, then the ad list, then the grid data.
                        view.getActiData(goodsBean, home10Bean);
                        view.getAdvList(advListBean);
                        view.getGridViewdData(home11Bean);
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing code only prints the stack trace; the view
                    // gets neither data nor Fail.
                    e.printStackTrace();
                }

            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                // Every subscription is registered with this presenter's own subscriptions, which
                // its fragment cancels when its view is destroyed.
                subscriptions.add(disposable);
            }

            // Nothing happens on completion; all view updates come from OnSuccess and OnFail.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取推荐数据
     */
    public void getRecoData() {
        // Type and page are read from the view now, so the view has to update its page before
        // calling this again for the next page.
        model.getRecoData(view.getType(), view.getPage(), new Observer<String>() {
            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        RecoBean recoBean = new Gson().fromJson(result, RecoBean.class);
                        List<RecoBean.DatasBean.GoodsListBean> goodsListBeans = recoBean.getDatas().getGoods_list();
                        view.getRecoData(goodsListBeans);
                        // The goods list is handed over before the hasmore flag, so the view can
                        // add rows before deciding whether to allow loading more.
                        boolean hasmore = recoBean.isHasmore();
                        view.isLoadMore(hasmore);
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
                subscriptions.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 添加购物车
     */
    public void addShopCar() {
        model.addShopCar(view.getKey(), view.goods_id(), new Observer<String>() {
            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        // datas is read as text and success means exactly "1"; any other value
                        // reports false, while a non-200 code reports nothing at all.
                        String datas = jsonObject.getString("datas");
                        if ("1".equals(datas)) {
                            view.addShopCarSuccess(true);
                        } else {
                            view.addShopCarSuccess(false);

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
            public void OnDisposable(Disposable disposable) {
                subscriptions.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 查询当前购物车商品数量
     */
    public void getShopCarGoodsNum() {
        model.getShopCarGoodsNum(view.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        // The count sits at datas.cart_count; a missing datas object or field
                        // throws JSONException, and the view is left unchanged.
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        int cart_count = datas.getInt("cart_count");
                        view.getGoodsNum(cart_count);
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
                subscriptions.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 获取热搜关键字
     */
    public void searchHotInfo() {
        model.serchHotInfo(new Observer<String>() {
            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        // Only the name under datas.hot_info is passed on, so the view receives a
                        // single keyword string.
                        JSONObject hot_info = datas.getJSONObject("hot_info");
                        String info = hot_info.getString("name");
                        view.getSearchHotInfo(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                // Request errors from all five methods take this same path to view.Fail.
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                subscriptions.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

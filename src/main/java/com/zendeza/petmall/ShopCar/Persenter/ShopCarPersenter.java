/*
 * Turns the raw JSON strings delivered through ShopCarModel into calls on the cart screen's view:
 * recommendations, the cart list, the item count, a quantity change, a delete, an add, and a
 * voucher check and claim. Each OnSuccess first reads the integer code; only 200 leads to parsed
 * data, and some methods also report false or an error text for other codes. A JSONException is
 * printed and swallowed, so the view then hears nothing for that request. Errors that arrive in
 * OnFail go to view.Fail unchanged.
 */
package com.zendeza.petmall.ShopCar.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.Home.Bean.RecoBean;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.ShopCar.Bean.ShopCarBean;
import com.zendeza.petmall.ShopCar.Model.ShopCarModel;
import com.zendeza.petmall.ShopCar.View.ShopCarView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the cart page. Each public method reads its request parameters from the view at
 * call time, sends them through ShopCarModel, and reports back to the view on the main thread.
 * Every subscription is handed to this presenter's own subscriptions (BasePersenter).
 */
public class ShopCarPersenter extends BasePersenter<ShopCarView> {

    /**
     * Kept in this class's own field and read by every callback when its response arrives, so the
     * view must still be usable at that point unless the request was disposed first.
     */
    ShopCarView view;
    /**
     * Created once in the constructor and shared by all requests; ShopCarModel holds no fields, so
     * overlapping requests do not interfere with each other.
     */
    ShopCarModel model;

    public ShopCarPersenter(ShopCarView view){
        this.view = view;
        model = new ShopCarModel();
    }

    /**
     * 猜你喜欢
     */
    public void getUserLikeData(){
        // Type and page are read from the view at the moment of the call, so the view must already
        // hold the values for the wanted page before this method runs.
        model.getRecoData(view.getType(), view.getPage(), new Observer<String>() {
            @Override
            public void OnSuccess(String result) {
                // Loading is hidden before parsing, so it is hidden even when the code is not 200
                // or parsing fails; no other method in this class calls hideLoading, and OnFail
                // here does not call it either.
                view.hideLoading();
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    if(200 == jsonobject.getInt("code")){
                        Gson gson = new Gson();
                        RecoBean recoBean = gson.fromJson(result, RecoBean.class);
                        List<RecoBean.DatasBean.GoodsListBean> goods_list = recoBean.getDatas().getGoods_list();
                        view.getRecoData(goods_list);
                        // hasmore from the same response tells the view whether the list can be
                        // loaded further.
                        view.isLoadMore(recoBean.isHasmore());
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
            public void onComplete() {

            }

            @Override
            public void OnDisposable(Disposable d) {
                // Registered with this presenter's subscriptions so its fragment can dispose the
                // request when its view goes.
                subscriptions.add(d);
            }
        });
    }

    /**
     * 获取购物车中商品
     */
    public void getShopCarData(){
        model.getShopCar(view.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    if (200 == jsonobject.getInt("code")) {
                        // The cart response is parsed with the project's GsonTypeAdapterFactory
                        // registered, while the recommendation response above uses a plain Gson
                        // instance.
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                        ShopCarBean shopCarBean = gson.fromJson(result, ShopCarBean.class);
                        // Only cart_list is passed on; any other fields under datas are dropped
                        // here.
                        List<ShopCarBean.DatasBean.CartListBean> cart_list = shopCarBean.getDatas().getCart_list();
                        view.getShopCarData(cart_list);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }
        });
    }

    /**
     * 获取购物车商品数量
     */
    public void getShopCarGoodsNum(){
        model.getShopCarGoodsNum(view.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200 == jsonObject.getInt("code")) {
                       // The count is read directly from datas.cart_count with org.json; if either
                       // key is missing, getJSONObject or getInt throws, and the view gets no
                       // count.
                       JSONObject datas =  jsonObject.getJSONObject("datas");
                       int cart_count = datas.getInt("cart_count");
                       view.getGoodsNum(cart_count);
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
            public void onComplete() {

            }

            @Override
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }
        });
    }

    /**
     * 购物车数量变化
     */
    public void changeGoodsNum(){
        // Key, cart id and quantity are all read from the view at this moment, so the view must
        // already hold the target cart line and its new quantity.
        model.changeGoodsNum(view.getKey(), view.getCartId(), view.getQuantity(), new Observer<String>() {
            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any integer code other than 200 reports false; a body whose code is missing
                    // or not an integer throws instead and reports nothing.
                    if (200 == jsonObject.getInt("code")) {
                        view.changeSuccess(true);
                    }else {
                        view.changeSuccess(false);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }
        });
    }

    /**
     * 删除购物车中的商品
     */
    public void deleteGoods(){
        model.deleteGoods(view.getKey(), view.getCartId(), new Observer<String>() {
            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Follows the same rule as changeGoodsNum: 200 gives true, any other integer
                    // code gives false.
                    if (200 == jsonObject.getInt("code")) {
                        view.deleteSuccess(true);
                    }else {
                        view.deleteSuccess(false);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }
        });
    }

    /**
     * 添加商品到购物车
     */
    public void addShopCar(){
        model.addShopCar(view.getKey(), view.goods_id(), new Observer<String>() {
            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success needs both code 200 and datas equal to "1"; for example, code 200
                    // with datas "0" reports false, while code 400 skips this branch and reports
                    // nothing at all.
                    if (200 == jsonObject.getInt("code")) {
                        String datas = jsonObject.getString("datas");
                        if("1".equals(datas)){
                          view.addShopCarSuccess(true);
                        }else {
                            view.addShopCarSuccess(false);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }
        });
    }

    /**
     * 获取优惠券领取情况
     */
    public void voucher(){
        model.getVoucherState(view.getKey(),view.voucher_t_id(), new Observer<String>() {

            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200 == jsonObject.getInt("code")) {
                        // The whole raw response string is handed on, and nothing in this method
                        // reads its datas.
                        view.voucherState(result);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }
        });
    }

    /**
     * 领取优惠券
     */
    public void getVoucher(){
        // tid comes from its own getter, separate from the voucher_t_id getter that voucher()
        // sends when checking the state.
        model.getVoucher(view.getKey(),view.getTid(), new Observer<String>() {

            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200 == jsonObject.getInt("code")) {
                        // Code 200 always yields the fixed message here; any other code takes its
                        // text from datas.error, e.g. {"code":400,"datas":{"error":"x"}} gives
                        // "x", and a body without datas.error throws and reports nothing.
                        view.getVoucherResult("领取成功");
                    }else {
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        String error = datas.getString("error");
                        view.getVoucherResult(error);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }
        });
    }
}

/*
 * Drives the goods detail screen: each public method reads its inputs from GoodsDetailView, starts
 * one request through GoodsDetailModel and handles the reply in an anonymous Observer whose
 * callbacks run on the main thread. Replies are JSON objects with an integer code, where 200 means
 * success. getGoodsDetail turns a successful reply into beans and spec groups and pushes them to
 * the view in several calls. The smaller requests report a boolean, a message or the raw reply.
 * Every request registers its Disposable with the shared SubscriptionManager, and the methods
 * share no state besides the view and the model.
 */
package com.zendeza.petmall.GoodsDetail.Persenter;

import android.util.Log;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.GoodsDetail.Bean.CommendListBean;
import com.zendeza.petmall.GoodsDetail.Bean.GoodsDetailBean;
import com.zendeza.petmall.GoodsDetail.Bean.SpeBean;
import com.zendeza.petmall.GoodsDetail.Model.GoodsDetailModel;
import com.zendeza.petmall.GoodsDetail.View.GoodsDetailView;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailPersenter extends BasePersenter<GoodsDetailView> {
    GoodsDetailView view;
    GoodsDetailModel model;

    /**
     * Keeps the view for reading request inputs and sending results, and creates its own model
     * instance.
     */
    public GoodsDetailPersenter(GoodsDetailView view) {
        this.view = view;
        this.model = new GoodsDetailModel();
    }
    /**
     * Reads key and goods_id from the view when called and sends them in one detail request.
     */
    public void getGoodsDetail(){
        model.getGoodsDetail(view.getKey(), view.goods_id(), new Observer<String>() {
            @Override
            public void OnDisposable(Disposable disposable) {
                // Registers the request's Disposable with the shared SubscriptionManager, so the
                // subscription is reachable outside this callback.
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code is read before any bean mapping; a reply without it throws
                    // JSONException and reaches the catch below, so the view gets no callback.
                    int code = jsonObject.getInt("code");
                    if (200==code){
                        // Mapping uses the project's GsonTypeAdapterFactory; getGoodsCommendList
                        // below uses a plain Gson instead.
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                        Gson gson = gsonBuilder.create();
                        GoodsDetailBean goodsDetailBean = gson.fromJson(result, GoodsDetailBean.class);
                        // bananer部分
                        List<GoodsDetailBean.DatasBean.ImageListBean> image_list = goodsDetailBean.getDatas().getImage_list();
                        String video_path = (String) goodsDetailBean.getDatas().getVideo_path();
                        // The view receives its parts in a fixed order: banner, goods info, specs,
                        // evaluations and vouchers, then xianshi info when the promotion type is
                        // 2.
                        view.bannerList(image_list, video_path);
                        // 价格部分
                        GoodsDetailBean.DatasBean.GoodsInfoBean goodsInfoBean = goodsDetailBean.getDatas().getGoods_info();
                        // The favourite flag from the top-level datas goes out together with the
                        // goods info in a single call.
                        view.goodsInfo(goodsInfoBean, goodsDetailBean.getDatas().isIs_favorate());
                        // The keys of goods_spec are the value codes of the current goods; they
                        // decide which spec values are marked selected below.
                        Map<String,String> goodsSpec = (Map) goodsInfoBean.getGoods_spec();
                        List<SpeBean> speList = new ArrayList<>();
                        // Without spec_name, speList stays empty, and the empty list still goes to
                        // view.speData.
                        if (goodsInfoBean.getSpec_name()!=null){
                            Map<String,String> specNames = (Map<String, String>) goodsInfoBean.getSpec_name();
                            Map<String, Map<String,String>> specValues = (Map) goodsInfoBean.getSpec_value();
                            //解析数据
                            for (String specCode:specNames.keySet()) {
                                Log.d("GoodsDetail","map数据"+specCode+specNames.get(specCode));
                                SpeBean speBean = new SpeBean();
                                speBean.setCode(specCode);
                                speBean.setSpeName(specNames.get(specCode));
                                //解析数据 specValues
                                Map<String,String> groupValues = specValues.get(specCode);
                                List<SpeBean.SpecValueBean> valueBeans = new ArrayList<>();
                                for (String valueCode:groupValues.keySet()){
                                    SpeBean.SpecValueBean valueBean = new SpeBean.SpecValueBean();
                                    valueBean.setValueCode(valueCode);
                                    valueBean.setValueSpeName(groupValues.get(valueCode));
                                    // A value is selected when any goods_spec key equals its code.
                                    // The break keeps a true found mid-loop, and an empty
                                    // goods_spec leaves the default false. Example: goods_spec
                                    // keys {12} and group {11: Red, 12: Blue} give 11 unselected
                                    // and 12 selected.
                                    for (String selectedCode : goodsSpec.keySet()){
                                        if (selectedCode.equals(valueCode)){
                                            valueBean.setSelect(true);
                                            break;
                                        }
                                        else {
                                            valueBean.setSelect(false);
                                        }
                                    }
                                    valueBeans.add(valueBean);
                                }
                                speBean.setSpecValueBeans(valueBeans);
                                speList.add(speBean);
                            }
                            Log.d("GoodsDetail", "转换后的数据"+speList.toString());
                        }
                        // 规格数据
                        Map<String,String> speData = (Map) goodsDetailBean.getDatas().getSpec_list();
                        // goods_image holds comma-separated names and only the first is used:
                        // "a.jpg,b.jpg" gives "a.jpg", and a value without a comma is used whole.
                        view.speData(speList,goodsDetailBean.getDatas().getGoods_image().split(",")[0],speData);
                        // 评价部分
                        List<GoodsDetailBean.DatasBean.GoodsEvalListBean> goodsEvaLList = goodsDetailBean.getDatas().getGoods_eval_list();
                        GoodsDetailBean.DatasBean.GoodsEvaluateInfoBean goodsEvaluateInfoBean = goodsDetailBean.getDatas().getGoods_evaluate_info();
                        view.evaData(goodsEvaLList,goodsEvaluateInfoBean);
                        //店家优惠券
                        List<GoodsDetailBean.DatasBean.VoucherBean> voucherBeans = goodsDetailBean.getDatas().getVoucher();
                        view.getVoucher(voucherBeans);
                        // For promotion type 2, the raw JSON is read a second time. Price, end
                        // time and promotion price are copied from datas.goods_info.xianshi_info
                        // into a freshly built XianshiInfoBean, which is sent with the sale count.
                        if(goodsInfoBean.getGoods_promotion_type().equals("2")){
                            JSONObject xianshiJson = jsonObject.getJSONObject("datas").getJSONObject("goods_info").getJSONObject("xianshi_info");
                            GoodsDetailBean.DatasBean.GoodsInfoBean.XianshiInfoBean xianshiInfoBean = new GoodsDetailBean.DatasBean.GoodsInfoBean.XianshiInfoBean();
                            xianshiInfoBean.setGoods_price(xianshiJson.getString("goods_price"));
                            xianshiInfoBean.setEnd_time(xianshiJson.getString("end_time"));
                            xianshiInfoBean.setPromotion_price(xianshiJson.getString("promotion_price"));
                            view.getXianshi(xianshiInfoBean,goodsInfoBean.getGoods_salenum());
                        }
                    }
                    else {
                        // On any code other than 200, the server's message is taken from
                        // datas.error and shown through httpFail.
                        JSONObject object = jsonObject.getJSONObject("datas");
                        String error = object.getString("error");
                        view.httpFail(error);
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; the view gets no callback for them.
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                // Network and HTTP failures arrive already wrapped as ResponeThrowable and go
                // straight to the view.
                view.Fail(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
        /**
         * Hands the body reply to the view as a raw string, with no code check or parsing here.
         */
        public void getGoodsBody(){
        model.getGoodsBody(view.goods_id(), new Observer<String>() {
            @Override
            public void OnDisposable(Disposable disposable) {
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void OnSuccess(String result) {
                    view.getWebData(result);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.Fail(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Loads the goods list for the view's gc_id; a non-200 reply produces no callback.
     */
    public void getGoodsCommendList(){
        model.getGoodsCommendList(view.gc_id(), new Observer<String>() {
            @Override
            public void OnDisposable(Disposable disposable) {
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (200 == code){
                        // This reply is mapped with plain Gson, without the custom adapter
                        // factory.
                        List<CommendListBean.DatasBean.GoodsListBean> goodsListBeans = new Gson().fromJson(result, CommendListBean.class).getDatas().getGoods_list();
                       view.commendListData(goodsListBeans);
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
            public void onComplete() {

            }
        });
    }

    /**
     * Reports true to the view on code 200 and false on any other code.
     */
    public void favoritesAdd(){
        model.favoritesAdd(view.getKey(), view.goods_id(), new Observer<String>() {
            @Override
            public void OnDisposable(Disposable disposable) {
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void OnSuccess(String result) {
               try {
                   JSONObject jsonObject = new JSONObject(result);
                   if (200 == jsonObject.getInt("code")){
                      view.favoritesAddSuccess(true);
                   }
                   else {
                       view.favoritesAddSuccess(false);
                   }
               }catch (JSONException e){
                   e.printStackTrace();
               }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.Fail(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Deletes by the view's fav_id rather than the goods id, and reports the outcome as a boolean,
     * as favoritesAdd does.
     */
    public void favoritesDel(){
        model.favoritesDel(view.fav_id(), view.getKey(), new Observer<String>() {
            @Override
            public void OnDisposable(Disposable disposable) {
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void OnSuccess(String result) {
               try {
                   JSONObject jsonObject = new JSONObject(result);
                   if (200==jsonObject.getInt("code")){
                       view.favoritesDelSuccess(true);
                   }
                   else {
                       view.favoritesDelSuccess(false);
                   }
               }catch (JSONException e){
                   e.printStackTrace();
               }
            }

            // Unlike the other requests, a failed delete gives the view no callback.
            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adds view.goodsNum() units of the current goods to the cart.
     */
    public void addShopCar(){
        model.addShopCar(view.getKey(), view.goods_id(), view.goodsNum(), new Observer<String>() {
            @Override
            public void OnDisposable(Disposable disposable) {
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200==jsonObject.getInt("code")){
                        // Success needs both code 200 and a datas value of exactly "1". Any other
                        // datas value reports false, and a non-200 code reports nothing.
                        if ("1".equals(jsonObject.getString("datas"))){
                            view.addShopCarSuccess(true);
                        }
                        else {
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
            public void onComplete() {

            }
        });
    }
    /**
     * Requests the voucher given by the view's tid and reports a message string: a fixed success
     * text on code 200, otherwise the server's datas.error.
     */
    public void getVoucher(){
        model.getVoucher(view.getKey(), view.getTid(), new Observer<String>() {
            @Override
            public void OnDisposable(Disposable disposable) {
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200 == jsonObject.getInt("code")){
                        view.getVoucherResult("领取成功");
                    }
                    else {
                        String error = jsonObject.getJSONObject("datas").getString("error");
                        view.getVoucherResult(error);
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
            public void onComplete() {

            }
        });
    }
    /**
     * Queries the state of the voucher with the view's voucher_t_id. On code 200 the whole raw
     * reply goes to voucherState, leaving parsing to the view; other codes give no callback.
     */
    public void voucher(){
        model.getVoucherState(view.getKey(), view.voucher_t_id(), new Observer<String>() {
            @Override
            public void OnDisposable(Disposable disposable) {
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200 == jsonObject.getInt("code")){
                        view.voucherState(result);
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
            public void onComplete() {

            }
        });
    }
}

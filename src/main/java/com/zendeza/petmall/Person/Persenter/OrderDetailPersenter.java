/*
 * Backs the order detail screen: it loads one order with its gift items, cancels the order,
 * confirms receipt, and fetches logistics. Each method sends the view's key and order id to
 * OrderDetailModel and receives the raw JSON reply in an Observer. getOrderInfo reads a 200 reply
 * twice, once through Gson for the order and once by hand for the gift list. Cancel and receive
 * report success without reading the reply body.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.Logi.Bean.LogiBean;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.OrderDetailBean;
import com.zendeza.petmall.Person.Model.OrderDetailModel;
import com.zendeza.petmall.Person.View.OrderDetailView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPersenter extends BasePersenter<OrderDetailView> {

    OrderDetailView view;
    OrderDetailModel model;
    public OrderDetailPersenter(OrderDetailView view) {
        this.view = view;
        model = new OrderDetailModel();
    }

    public void getOrderInfo(){
        view.showLoading();
        // Loading is shown here, and both callbacks hide it again.
        model.orderInfo(view.getkey(), view.getOrderId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                view.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(200 == jsonObject.getInt("code")){
                        // The Gson used here registers GsonTypeAdapterFactory before parsing the
                        // whole reply into OrderDetailBean.
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                .create();
                        OrderDetailBean orderDetailBean = gson.fromJson(s, OrderDetailBean.class);
                        OrderDetailBean.DatasBean.OrderInfoBean order_info = orderDetailBean.getDatas().getOrder_info();
                        // The order info reaches the view before the gift list is built. So if the
                        // gift parsing below throws, orderInfo has already been delivered but
                        // giftData has not.
                        view.orderInfo(order_info);

                        //处理促销信息
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        // The gift items are read by hand from the same reply using JSONObject. If
                        // order_info or zengpin_list is missing, the exception is caught below and
                        // giftData is never called.
                        JSONObject orderInfo = datas.getJSONObject("order_info");
                        JSONArray array     = orderInfo.getJSONArray("zengpin_list");
                        List<OrderDetailBean.DatasBean.OrderInfoBean.ZengPinListBean> list = new ArrayList<>();
                        // For an empty array the list stays empty, and giftData is still called
                        // with that empty list.
                        if(array.length() > 0){
                            for (int i = 0; i < array.length(); i++) {
                                // Each array entry becomes one ZengPinListBean with only
                                // goods_name and goods_num set, both kept as strings. For example,
                                // two entries give a list of two beans in the same order.
                                OrderDetailBean.DatasBean.OrderInfoBean.ZengPinListBean zengPinListBean = new OrderDetailBean.DatasBean.OrderInfoBean.ZengPinListBean();
                                String goods_name = array.getJSONObject(i).getString("goods_name");
                                String goods_num = array.getJSONObject(i).getString("goods_num");
                                zengPinListBean.setGoodsName(goods_name);
                                zengPinListBean.setGoodsNum(goods_num);
                                list.add(zengPinListBean);
                            }
                        }
                        view.giftData(list);
                    }else {
                        // For a non-200 code, datas is read as text and passed to resultFail.
                        String datas = jsonObject.getString("datas");
                        view.resultFail(datas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.Fail(e);
                view.hideLoading();
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                // Adds the disposable to the shared SubscriptionManager, reached here through its
                // static field.
                SubscriptionManager.subscriptionManager.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * 订单取消
     */
    public void orderCacel(){
        // OnSuccess calls view.orderCacel without parsing the body, so the reply's code field does
        // not affect what the view is told.
        model.orderCacel(view.getkey(), view.getOrderId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                view.orderCacel();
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

    public void orderReceive(){
        // Confirms receipt of the order. Success is reported through view.orderCacel, the same
        // callback cancel uses, again without reading the reply.
        model.orderReceive(view.getkey(), view.getOrderId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                view.orderCacel();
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

    /**
     * 查看物流信息
     */
    public void getLogisticsInfo(){
        model.logiFind(view.getkey(), view.getOrderId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // No loading state is shown for this request. On code 200 the reply is parsed
                    // with the adapter-enabled Gson into LogiBean, and its datas go to logiInfo.
                    if(200 == jsonObject.getInt("code")){
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                .create();
                        LogiBean logiBean = gson.fromJson(s, LogiBean.class);
                        LogiBean.DatasBean datas = logiBean.getDatas();
                        view.logiInfo(datas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void OnDisposable(Disposable disposable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}

/*
 * Supports requesting a refund. refundInfo loads the goods, order and reason list for one order
 * goods id, and getOrderInfo loads every goods line of an order. refundInfoUpData and allRefund
 * then submit a refund together with the images from view.bitmapList(). Each method reads its
 * inputs from the view and passes an Observer to the RefundTypeModel built in the constructor. The
 * two submit methods always answer through refundResult with a boolean, whereas the loads call the
 * view only on code 200; getOrderInfo is the only method that shows and hides a loading state.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.OrderDetailBean;
import com.zendeza.petmall.Person.Bean.RefundTypeBean;
import com.zendeza.petmall.Person.Model.RefundTypeModel;
import com.zendeza.petmall.Person.View.RefundTypeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundTypePersenter extends BasePersenter<RefundTypeView> {
    /**
     * Set once in the constructor; every request reads its key and ids from this view, and every
     * result is delivered back to it.
     */
    RefundTypeView view;
    RefundTypeModel model;

    public RefundTypePersenter(RefundTypeView view) {
        this.view = view;
        model = new RefundTypeModel();
    }


    public void refundInfo() {
        // Identifies the item by both the order id and the order goods id, so the result concerns
        // a single goods line.
        model.refundInfo(view.getKey(), view.getOrderId(), view.getOrderGoodsId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (200 == jsonObject.getInt("code")) {
                        Gson gson = new Gson();
                        RefundTypeBean bean = gson.fromJson(s, RefundTypeBean.class);
                        // The view is called in the order goods, order, reason list, all from the
                        // same parsed bean; a non-200 code triggers none of the three.
                        view.refundGoodsInfo(bean.getDatas().getGoods());
                        view.refundOrderInfo(bean.getDatas().getOrder());
                        view.refundResonList(bean.getDatas().getReason_list());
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
     * Submits the form from getRefundUpDataBean() together with view.bitmapList(). The result is
     * true only for code 200, and false for any other code or a failed request.
     */
    public void refundInfoUpData() {
        model.refundInfoUpData(view.getKey(), view.getRefundUpDataBean(), view.bitmapList(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (200 == jsonObject.getInt("code")) {
                        view.refundResult(true);
                    } else {
                        view.refundResult(false);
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
                // The throwable is dropped; the view only learns that the submission failed.
                view.refundResult(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getOrderInfo() {
        // Loading is shown before the request is sent, and both OnSuccess and OnFail hide it
        // again.
        view.showLoading();
        model.orderInfo(view.getKey(), view.getOrderId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                // Hidden before parsing, so a non-200 code or a JSON error still clears the
                // loading state.
                view.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (200 == jsonObject.getInt("code")) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                        // Reads datas.order_info.goods_list through the custom
                        // GsonTypeAdapterFactory, giving every goods line of the order rather than
                        // the single line that refundInfo loads.
                        List<OrderDetailBean.DatasBean.OrderInfoBean.GoodsListBean> goods_list = gsonBuilder.create().fromJson(s, OrderDetailBean.class).getDatas().getOrder_info().getGoods_list();
                        view.orderInfoGoodsList(goods_list);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
                // On failure the view receives Fail first and hideLoading after it.
                view.hideLoading();
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                SubscriptionManager.subscriptionManager.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void allRefund(){
        // Sends the order id, the buyer message and the images, without an order goods id or
        // getRefundUpDataBean(), so the request covers the whole order.
        model.allRefund(view.getKey(), view.getOrderId(), view.getBuyer_message(), view.bitmapList(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    if (200==jsonObject.getInt("code")){
                        view.refundResult(true);
                    }else {
                        view.refundResult(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                // Unlike refundInfoUpData, a transport failure here reaches the view twice: first
                // through Fail with the throwable, then as a false refundResult.
                view.Fail(throwable);
                view.refundResult(false);
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                SubscriptionManager.subscriptionManager.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

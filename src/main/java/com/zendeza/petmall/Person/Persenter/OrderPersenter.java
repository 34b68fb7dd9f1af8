/*
 * Loads the paged order list for a state filter and search key, and cancels or confirms receipt of
 * a single order. getOrderData sends the view's key, state type, order key and current page to
 * OrderModel and parses a 200 reply into OrderBean. It then replaces or appends the list according
 * to mode before telling the view whether more pages exist. The order id used by cancel and
 * receive comes from view.getOrderID at call time. Subscriptions go to the SubscriptionManager
 * singleton.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.OrderBean;
import com.zendeza.petmall.Person.Model.OrderModel;
import com.zendeza.petmall.Person.View.OrderView;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPersenter extends BasePersenter<OrderView> {


    OrderView  view;
    OrderModel model;

    public OrderPersenter(OrderView view) {
        this.view = view;
        model = new OrderModel();
    }

    /**
     * @param mode 1 加载初始化数据
     *             2 加载更多数据
     */
    public void getOrderData(int mode){
        view.showLoading();
        // The page is read from view.getCurpage and this method never changes it, so the page
        // requested is whatever the view holds at call time.
        model.orderData(
                view.getKey(),
                view.getStateType(),
                view.orderKey(),
                view.getCurpage(), new Observer<String>() {
                    @Override
                    public void OnSuccess(String  s) {
                        view.hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // For a non-200 code, loading has already been hidden and no list or
                            // load-more callback is made.
                            if(200 ==  jsonObject.getInt("code")){
                                Gson gson = new Gson();
                                OrderBean orderBean = gson.fromJson(s, OrderBean.class);
                                List<OrderBean.DatasBean.OrderGroupListBean> order_group_list = orderBean.getDatas().getOrder_group_list();
                                //1 加载初始化数据
                                if(1 == mode){
                                    view.getOrderData(order_group_list);
                                    //2 加载更多数据
                                }else if(2 == mode){
                                    view.upOrderData(order_group_list);
                                }
                                // isLoadMore runs after either mode and also for any other mode
                                // value, where no list callback is made. For example, mode 3 with
                                // hasmore true only reports true to isLoadMore.
                                view.isLoadMore(orderBean.isHasmore());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        view.hideLoading();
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
     * 订单取消
     */
    public void orderCacel(){
        // Cancels the order whose id the view currently returns from getOrderID.
        model.orderCacel(view.getKey(), view.getOrderID(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                // Success is reported without parsing the reply, so the code field plays no part.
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
        // Confirms receipt for the order id the view currently returns from getOrderID.
        model.orderReceive(view.getKey(), view.getOrderID(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                // Receipt success reports through the same orderCacel callback as cancel.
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
}

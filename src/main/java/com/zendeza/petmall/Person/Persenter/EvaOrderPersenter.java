/*
 * Loads the goods of one order for member evaluation and submits the finished evaluation. Both
 * methods pass the view's key and order id to EvaOrderModel and read the code field of the JSON
 * reply before using it. Neither method shows or hides a loading state. Transport failures go to
 * view.Fail, and subscriptions are registered with the SubscriptionManager singleton.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.EvaOrderBean;
import com.zendeza.petmall.Person.Model.EvaOrderModel;
import com.zendeza.petmall.Person.View.EvaOrderView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaOrderPersenter extends BasePersenter<EvaOrderView> {

    EvaOrderView view;
    EvaOrderModel model;

    public EvaOrderPersenter(EvaOrderView view) {
        this.view = view;
        model = new EvaOrderModel();
    }

    /**
     *会员评价
     */
    public void memberEva(){
        // The goods list is requested with only the key and order id taken from the view.
        model.memverEva(view.getKey(), view.getOrderId(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                // 创建Gson对象时，添加自定义的适配器
                try {
                    JSONObject jobj  = new JSONObject(s);
                    // Only code 200 reaches the Gson parse, after which datas.order_goods is
                    // passed on as the list to evaluate. Any other code, or a JSON parse error,
                    // ends here with no view call.
                    if(200 == jobj.getInt("code")){
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                .create();
                        EvaOrderBean orderBean = gson.fromJson(s, EvaOrderBean.class);
                        List<EvaOrderBean.DatasBean.OrderGoodsBean> order_goods = orderBean.getDatas().getOrder_goods();
                        view.MemberEvaInfo(order_goods);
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

    public void saveEva(){
        // Submits the view's save list together with the key and order id.
        model.savaEva(view.getKey(), view.getOrderId(), view.getSaveList(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jobj  = new JSONObject(s);
                    // Both branches read datas as a string and pass it to saveEvaResult, so the
                    // view receives the server text whatever the code. For example, code 200 and
                    // code 400 both deliver their datas text. If datas is absent, getString throws
                    // and the view gets nothing.
                    if(200 == jobj.getInt("code")){
                        String datas = jobj.getString("datas");
                        view.saveEvaResult(datas);
                    }else {
                        String datas = jobj.getString("datas");
                        view.saveEvaResult(datas);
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
                // Adds the subscription to the shared SubscriptionManager singleton.
                SubscriptionManager.getInstance().add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

/*
 * Fetches simulator members, a page of power goods and one goods' details through
 * PowerDeatilModel, reading the key, page and goods id from the view given to the constructor.
 * Each success handler first reads "code" from the raw JSON text. Only for 200 does it parse the
 * whole body with Gson into a bean and pass the relevant part to the view. Any other code leads to
 * no view call, while observer failures go to view.Fail. Disposables are handed to the
 * SubscriptionManager instance.
 */
package com.zendeza.petmall.Power.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Power.Bean.GoodsBean;
import com.zendeza.petmall.Power.Bean.PowerActiviBean;
import com.zendeza.petmall.Power.Bean.SimulatorBean;
import com.zendeza.petmall.Power.Model.PowerDeatilModel;
import com.zendeza.petmall.Power.View.PowerDeatilView;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerDeatilPersenter extends BasePersenter<PowerDeatilView> {

    PowerDeatilModel model;
    /**
     * Both fields are set once in the constructor; view is the target of every callback below.
     */
    PowerDeatilView view;
    public PowerDeatilPersenter(PowerDeatilView view) {
        this.view = view;
        model = new PowerDeatilModel();
    }

    public void getSimulatorMemberList() {
        model.getSimulatorMemberList(view.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    // getInt throws JSONException when "code" is absent or not a number; that goes
                    // to the catch below, so the view hears nothing, as it does for any code other
                    // than 200.
                    if (200 == (new JSONObject(t).getInt("code"))) {
                        SimulatorBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(t,SimulatorBean.class);
                        view.simulatorMemberListData(bean.getDatas());
                    }
                } catch (JSONException jsonException) {
                    // Only JSONException is caught here; Gson's parse errors are unchecked and are
                    // not handled by this block.
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
            }

            @Override
            public void OnDisposable(Disposable d) {
                // Disposables from every request in this presenter go to the one
                // SubscriptionManager instance, not to the subscriptions collection that
                // PowerPersenter uses.
                SubscriptionManager.getInstance().add(d);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void getPowerGoodsList() {
        model.getPowerGoodsList(view.getKey(), view.getCurpage(), new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    if (200 == (new JSONObject(t).getInt("code"))) {
                        PowerActiviBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(t,PowerActiviBean.class);
                        // hasmore is read from the top of the bean, while the rows come from its
                        // datas part.
                        boolean hasmore = bean.isHasmore();
                        List<PowerActiviBean.DatasBean.PowerGoodsListBean> list = bean.getDatas().getPower_goods_list();
                        view.powerGoodsList(list,hasmore);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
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

    public void getGoodsDetail() {
        // The goods id is whatever the view returns at call time.
        model.getGoodsDetail(view.getKey(), view.goods_id(), new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    if (200 == (new JSONObject(t).getInt("code"))) {
                        GoodsBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                .create().fromJson(t,GoodsBean.class);
                        boolean isPowerStart;
                        GoodsBean.DatasBean.GoodsInfoBean goods_info = bean.getDatas().getGoods_info();
                        GoodsBean.DatasBean.GoodsInfoBean.PowerInfoBean power_info = goods_info.getPower_info();
                        GoodsBean.DatasBean.GoodsInfoBean.PowerStartInfoBean power_start_info = goods_info.getPower_start_info();
                        // Example: a goods_info without power_start_info gives goodsDeatil(false,
                        // power_info, null); with one it gives goodsDeatil(true, power_info, that
                        // info). power_info is passed on as parsed either way.
                        if (power_start_info==null) {
                            isPowerStart = false;
                            view.goodsDeatil(isPowerStart,power_info,power_start_info);
                        }else {
                            isPowerStart = true;
                            view.goodsDeatil(isPowerStart,power_info,power_start_info);
                        }
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                view.Fail(throwable);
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

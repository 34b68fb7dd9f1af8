/*
 * Drives the checkout screen in two requests. buyStepOne loads the order preview and splits it
 * into three view callbacks in this order: the vat hash with available_predeposit, the delivery
 * address with its offpay hashes, and a list of StoreBean built per store. buyStepTwo submits the
 * order, reading the key, cart, address, hashes, ifcart and voucher back from the PayingView, so
 * it depends on what the view kept from step one. Both register their Disposable with
 * SubscriptionManager and report transport errors through view.Fail.
 */
package com.zendeza.petmall.Pay.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Pay.Bean.BuyTwoBean;
import com.zendeza.petmall.Pay.Bean.PayingBean;
import com.zendeza.petmall.Pay.Bean.StoreBean;
import com.zendeza.petmall.Pay.Model.PayingModel;
import com.zendeza.petmall.Pay.View.PayingView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayingPersenter extends BasePersenter<PayingView> {
    PayingView view;
    PayingModel model;

    public PayingPersenter(PayingView view) {
        this.view = view;
        model = new PayingModel();
    }

    public void buyStepOne() {
        model.buyStepOne(view.getKey(), view.getCartId(), view.getAddressId(), view.ifcart(), new Observer<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void OnSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (200 == object.getInt("code")) {
                        // Kept as a raw org.json object because the per-store data under
                        // store_cart_list is read by hand below rather than through PayingBean.
                        JSONObject dataObject = object.getJSONObject("datas");

                        // This Gson is built with GsonTypeAdapterFactory and used for PayingBean
                        // only; the store goods and vouchers below use a plain Gson.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                        PayingBean bean = gson.fromJson(json, PayingBean.class);
                        //vat_hash
                        String vat_hash = bean.getDatas().getVat_hash();
                        view.vat_hash(vat_hash,(String) bean.getDatas().getAvailable_predeposit());
                        //address_id,address_info,offpay_hash,offpay_hash_batch
                        if (bean.getDatas().getAddress_api() != null) {
                            PayingBean.DatasBean.AddressInfoBean address_info = bean.getDatas().getAddress_info();
                            PayingBean.DatasBean.AddressApiBean address_api = bean.getDatas().getAddress_api();
                            view.addressInfo(address_info, address_api.getContent().get_$1(), address_api.getOffpay_hash(), address_api.getOffpay_hash_batch());
                        }

                        //店铺信息列表
                        Map<String, String> storeFianlTotalList = (Map<String, String>) bean.getDatas().getStore_final_total_list();
                        JSONObject storeCartList = dataObject.getJSONObject("store_cart_list");
                        List<StoreBean> storeBeanList = new ArrayList<>();
                        // The keys of store_final_total_list select which stores are shown, and
                        // each key must also exist in store_cart_list. getJSONObject throws
                        // JSONException for a missing key, and the whole store list is then
                        // dropped. For example, with keys "3" and "7" the view gets two StoreBeans
                        // built from store_cart_list["3"] and ["7"], in whatever order the map
                        // iterates its keys.
                        for (String key : storeFianlTotalList.keySet()) {
                            JSONObject jsonObject = storeCartList.getJSONObject(key);
                            StoreBean storeBean = new StoreBean();
                            storeBean.setFreight(jsonObject.getString("freight"));
                            // freight_message is read only when freight is the string "0"; for any
                            // other freight it stays unset.
                            if (storeBean.getFreight().equals("0")) {
                                storeBean.setFreight_message(jsonObject.getString("freight_message"));
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("goods_list");
                            Type type = new TypeToken<List<StoreBean.GoodsListBean>>() {
                            }.getType();
                            List<StoreBean.GoodsListBean> goodsListBean = new Gson().fromJson(jsonArray.toString(), type);
                            storeBean.setGoods_list(goodsListBean);

                            // getString yields the text "null" for a JSON null, so this check
                            // catches both a null voucher list and an empty string; in either case
                            // store_voucher_list stays unset on the bean.
                            String storeVoucher = jsonObject.getString("store_voucher_list");
                            if (!storeVoucher.equals("null") && !storeVoucher.equals("")) {
                                JSONArray voucherArray = jsonObject.getJSONArray("store_voucher_list");
                                Type voucherType = new TypeToken<List<StoreBean.StoreVoucherListBean>>() {
                                }.getType();
                                List<StoreBean.StoreVoucherListBean> voucherBean = new Gson().fromJson(voucherArray.toString(), voucherType);
                                storeBean.setStore_voucher_list(voucherBean);
                            }
                            storeBean.setStore_goods_total(jsonObject.getString("store_goods_total"));
                            storeBean.setStore_name(jsonObject.getString("store_name"));
                            storeBeanList.add(storeBean);
                        }
                        // Called once with every store after the loop; an empty key set still
                        // produces a call with an empty list.
                        view.storeInfo(storeBeanList);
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
            public void OnDisposable(Disposable d) {
                SubscriptionManager.getInstance().add(d);
            }
        });
    }

    /**
     * The offpay hashes and vat_hash read here are the values buyStepOne passes to the view. If
     * this runs before buyStepOne has delivered them, it sends whatever the view returns at that
     * point.
     */
    public void buyStepTwo() {
        model.buyStepTwo(view.getKey(), view.getCartId(), view.getAddressId(),
                view.offpay_hash(), view.offpay_hash_batch(),view.ifcart(), view.vat_hash(), view.voucher(), new Observer<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void OnSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            if(200 ==object.getInt("code")){
                                // Only a 200 reply reaches the view, mapped whole into BuyTwoBean;
                                // any other code ends with no callback.
                                BuyTwoBean bean = new Gson().fromJson(json,BuyTwoBean.class);
                                view.buyStepTwoResult(bean);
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
                    public void OnDisposable(Disposable d) {
                        SubscriptionManager.getInstance().add(d);
                    }
                });
    }
}

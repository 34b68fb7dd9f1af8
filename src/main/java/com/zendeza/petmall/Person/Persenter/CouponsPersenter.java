/*
 * Connects a CouponsView to a CouPonsModel to load one page of vouchers. couponsList reads the
 * key, curpage, the selected title index and a voucher state from the view. On a code 200 reply,
 * it parses the body with a Gson built with GsonTypeAdapterFactory and passes the voucher list and
 * hasmore flag to view.couponsList.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.CouponsBean;
import com.zendeza.petmall.Person.Model.CouPonsModel;
import com.zendeza.petmall.Person.View.CouponsView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponsPersenter extends BasePersenter<CouponsView> {
    CouponsView view;
    CouPonsModel model;
    public CouponsPersenter(CouponsView view) {
     this.view = view;
     model = new CouPonsModel();
    }

    public void couponsList(){
        // All four inputs are read when couponsList runs, so the view must update its title index
        // and voucher state before calling it.
        model.couponsList(view.getKey(), view.getCurpage(), view.getTitleIndex(), view.getVoucher_state(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any other code, and any body that fails JSON parsing, produces no view call.
                    if (200 ==jsonObject.getInt("code")){
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                        CouponsBean couponsBean = gson.fromJson(s, CouponsBean.class);
                        List<CouponsBean.DatasBean.VoucherListBean> voucherlist = couponsBean.getDatas().getVoucher_list();
                        boolean hasmore = couponsBean.isHasmore();
                        view.couponsList(voucherlist,hasmore);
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
